/*
 * Wraps a single session_id in a body object that is created up front.
 */
package com.lorritor.module;

public class CompareTwiceBean extends BaseBean {

     public static class CompareTwiceBody{
        public String session_id;
    }

    public CompareTwiceBody body = new CompareTwiceBody();
}
