package com.welreno.zj.android.bean;

import java.io.Serializable;

/** Reply of site/cmd: the newest app version on offer. */
public class AppWillUp implements Serializable {
    public Version version;

    public static class Version implements Serializable {
        public String title;
        public String content;
        public String ver;
        /** "1" forces the update. */
        public String updateFlag;
        public String installLink;
    }
}
