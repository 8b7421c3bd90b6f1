package com.lorritor.api;

/**
 * Thrown when a name or ID number handed to a component is not well formed.
 */
public class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
