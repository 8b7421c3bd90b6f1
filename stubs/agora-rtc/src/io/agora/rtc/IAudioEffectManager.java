// Stand-in for the Agora RTC SDK (native code; device): sound effects; nothing is played here.
package io.agora.rtc;

public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish, int startPos);

    int stopEffect(int soundId);
}
