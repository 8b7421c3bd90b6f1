/*
 * Carries one public int status, which reads 0 when it is not set.
 */
package app.model;

public class StatusResponse {
    public int status;
}
