/*
 * Plays one sound resource through a single-stream SoundPool on the ring stream. loadSound first
 * clears any earlier sound, then starts loading. Playback begins in the load-complete listener
 * once loading succeeds, and the listener records the stream so stopAndUnloadSounds can stop it
 * later. release drops the pool, and the next load creates a new one.
 */
package app.util3

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

/**
 * @description: 音效播放工具类
 */
object SoundPlayer {

    private var soundPool: SoundPool? = null
    private var soundId: Int = 0
    private var playingStreamId: Int = 0

    // 音频加载完成后的回调处理
    var onLoadCompleteListener: SoundPool.OnLoadCompleteListener =
        SoundPool.OnLoadCompleteListener { soundPool, sampleId, status ->
            if (soundId != 0 && status == 0) {
                // 音频加载成功，开始播放
                playingStreamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
            }
        }

    // 初始化 SoundPool
    fun ensureSoundPool() {
        // Clearing first means each load replaces the previous sound instead of adding another to
        // the pool.
        stopAndUnloadSounds()
        if (soundPool == null) {
            // 创建 SoundPool 实例
            soundPool = SoundPool(
                1,  // 最大同时播放的音频数
                AudioManager.STREAM_RING,  // 音频流类型
                0  // 默认质量
            )
            soundPool?.setOnLoadCompleteListener(onLoadCompleteListener)
        }
    }

    // 加载音效
    fun loadSound(context: Context, nIndex: Int) {
        ensureSoundPool()

        // 加载音效资源
        soundId = soundPool!!.load(context, nIndex, 1)
    }

    // 释放资源
    fun release() {
        soundPool?.release()
        // Nulling the field lets the next ensureSoundPool build a fresh pool.
        soundPool = null
    }

    // 停止播放并卸载音效
    fun stopAndUnloadSounds() {
        if (soundPool != null) {
            if (playingStreamId != 0) {
                soundPool?.stop(playingStreamId)
                playingStreamId = 0
            }

            if (soundId != 0) {
                soundPool?.unload(soundId)
                soundId = 0
            }
        }
    }

}
