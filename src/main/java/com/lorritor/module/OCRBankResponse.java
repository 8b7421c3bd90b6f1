package com.lorritor.module;

/**
 * Reply of the bank card OCR.
 */
public class OCRBankResponse extends BaseResponse {
}
