/*
 * Adds unmarshal, which takes an input ByteBuf, to Packable's marshal.
 */
package com.obtenia.ydl_av.agoraTool.media;

public interface PackableEx extends Packable {
    void unmarshal(ByteBuf input);
}
