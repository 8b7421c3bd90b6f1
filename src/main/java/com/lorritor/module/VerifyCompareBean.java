/*
 * Pairs one comparison photo with a name and ID number. The nested classes are inner classes, so
 * each needs an enclosing instance, and body builds its photo up front.
 */
package com.lorritor.module;

public class VerifyCompareBean extends BaseBean  {


    public class ComparePhoto {
        public String img_file;
        public String img_file_source;
        public String img_file_type;
    }

    public class CompareIdentity {
        public ComparePhoto compare_photo = new ComparePhoto();
        public String id_name;
        public String id_number;
    }

    public CompareIdentity body = new CompareIdentity();
}
