package com.lorritor.module;

/**
 * Reply of the card photo quality check.
 */
public class QualityResponse extends BaseResponse {
}
