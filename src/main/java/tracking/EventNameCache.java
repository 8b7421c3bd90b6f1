/*
 * In-memory map from event id to display name, filled in bulk from the server alias list and
 * updated one entry at a time by put.
 */
package tracking;

import java.util.HashMap;
import java.util.List;

import bean.EventAlias;

public class EventNameCache {
    private static HashMap data=new HashMap<>();

    public static void addAll(List<EventAlias> list) {
        if(list!=null){
            // A null list keeps the current entries; a non-null one, even empty, wipes them first.
            data.clear();
            for (EventAlias element : list) {
                // If two aliases share an id, the later one in the list wins.
                data.put(element.getMdId(),element.getMaidianName());
            }
        }
    }

    public static String getValue(String clickEventNameId) {
       // Returns null for an id that has no alias.
       return (String) data.get(clickEventNameId);
    }

    public static void put(String eventID, String targetName) {
        data.put(eventID,targetName);
    }
}
