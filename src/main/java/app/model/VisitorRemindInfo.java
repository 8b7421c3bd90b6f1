/*
 * Pairs a doctor id string with an int isVisitorRemind, both held in public fields.
 */
package app.model;

public class VisitorRemindInfo {
    public String doctorId;
    public int isVisitorRemind;

}
