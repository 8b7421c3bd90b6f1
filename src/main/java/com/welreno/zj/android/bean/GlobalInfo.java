package com.welreno.zj.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of site/global-info: instant replies, comfort words, new-year keywords, community
 * sections, ask tags, the starting page ad and the service phone and hours.
 */
public class GlobalInfo implements Serializable {
    public GlobalData info;

    public GlobalData getInfo() {
        return info;
    }

    public static class GlobalData implements Serializable {
        public List<String> instantReply;
        public List<ComforWords> comfortWords;
        public List<NewYearKeyword> newYearKeywords;
        public int newYearSwitch;
        public String tel;
        public String work_time;
        public List<Sections> sectionses;
        public List<AskTags> askTags;
        public StartingPage startingPage;
        public String join_doctor_url;
        public int shoukuan_is_new;
        public List<TelePhone> telephones;

        public List<String> getInstantReply() {
            return instantReply;
        }

        public List<ComforWords> getComfortWords() {
            return comfortWords;
        }

        public String getTel() {
            return tel;
        }

        public String getWork_time() {
            return work_time;
        }

        public List<Sections> getSectionses() {
            return sectionses;
        }

        public List<AskTags> getAskTags() {
            return askTags;
        }

        public StartingPage getStartingPage() {
            return startingPage;
        }

        public static class ComforWords implements Serializable {
            public String word;
            public int type;

            public String getWord() {
                return word;
            }

            public int getType() {
                return type;
            }
        }

        public static class NewYearKeyword implements Serializable {
            public String comfortWord;
            public String effect;
            public String direction;
        }

        public static class Sections implements Serializable {
            public int id;
            public String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class AskTags implements Serializable {
            public int id;
            public String tag_name;

            public int getId() {
                return id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }

        public static class StartingPage implements Serializable {
            public String image_url;
            public String link_type;
            public String link_url;
            public String share_url;
            public String title;
            public String desc;

            public String getImage_url() {
                return image_url;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getShare_url() {
                return share_url;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }

        public static class TelePhone implements Serializable {
            public String tel;
            public String name;
        }
    }
}
