package com.lorritor.module;

import com.google.gson.JsonObject;

/**
 * Reply of the driving or vehicle licence OCR: what was read from the front and from the back.
 */
public class OCRDriveResponse extends BaseResponse {
    public JsonObject fontResponse;
    public JsonObject backResponse;
}
