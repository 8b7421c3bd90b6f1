/*
 * Holds an int side plus driving licence, bank card, vehicle licence and driving_photo_get strings
 * in a body created up front.
 */
package com.lorritor.module;

public class OCRDriveBean extends BaseBean {

    public static class OcrDriveBody {
        public int side;
        public String driving_licence_photo;
        public String bank_card_photo;
        public String driving_photo_get;
        public String vehicle_licence_photo;

    }

    public OcrDriveBody body = new OcrDriveBody();

}
