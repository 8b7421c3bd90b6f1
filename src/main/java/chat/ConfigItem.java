package chat;

/** The forbidden-chat settings of the counsellor's account. */
public class ConfigItem {
}
