/*
 * Types that write themselves into a given ByteBuf and return one.
 */
package com.obtenia.ydl_av.agoraTool.media;

public interface Packable {
    ByteBuf marshal(ByteBuf output);
}
