package com.lorritor.module;

/**
 * Base of the request beans sent to the recognition service; each subclass carries its fields in
 * its own body.
 */
public class BaseBean {
}
