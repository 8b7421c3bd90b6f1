/*
 * Plain holder for a user's accid and doctor_id strings, with public fields and matching
 * accessors; ChatModule.getUser returns one.
 */
package app.chat3;

public class ChatUser {
    public String accid;
    public String doctor_id;

    public String getAccid() {
        return accid;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
}
