package com.lorritor.module;

/**
 * Reply to a file upload: filename is the name the service stored the file under.
 */
public class SendFileResponse extends BaseResponse {
    public String filename;
}
