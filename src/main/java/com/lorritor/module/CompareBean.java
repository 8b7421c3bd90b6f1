/*
 * Carries two image descriptors in a body that is created up front, though photo1 and photo2
 * themselves start null.
 */
package com.lorritor.module;

public class CompareBean extends BaseBean {

    public static class CompareBody {
           public CompareImage photo1;
           public CompareImage photo2;
    }

     public static class CompareImage{
        public String img_file;
        public String img_file_source;
        public String img_file_type;

    }

    public CompareBody body = new CompareBody();
}
