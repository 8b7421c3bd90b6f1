/*
 * A mutable holder for one face-verification request. It gathers the captured face (as a Bitmap
 * and as encoded bytes, with its rect, quality and confidence), the OCR and NFC results, the IDs
 * of uploaded media, the OSS upload references, a signed verification payload, and several tokens.
 * The fields are public, and the getters and setters only read and assign them, with no validation
 * and no copying of the lists or arrays passed in. Most setters return this so calls can be
 * chained, but setFaceRect, setOcrFileIds, setOcrFileContents, setOcrRegions, setRetry and
 * setOssOptionalFaceFiles return void. preClean releases the large byte payloads once they are no
 * longer needed.
 */
package face.verify.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.network.model.NfcInfo;
import com.veldavan.face.network.model.OCRInfo;

import java.util.List;

public class VerifyRequest {
    /**
     * 云侧协议内容
     */
    public ProtocolContent protocolContent;
    /** 人脸图片内容 */
    public byte[] faceImageContent;
    /** 人脸图片 */
    public Bitmap faceImage;
    /** 人脸Rect */
    public Rect faceRect;
    /** 人脸属性区域 */
    public RectF faceAttrRect;
    /** 人脸质量分 */
    public float quality;
    /** 人脸置信度 */
    public float faceAttrConfidence;
    /** ocr返回的OCRInfo信息 */
    public OCRInfo ocrInfo;
    /** NFC返回的NFCInfo信息 */
    public NfcInfo nfcInfo;
    /**
     * 变色龙的数据文件名
     */
    public List<String> chameleonFileName;
    public String metaInfo;
    /** 视频上传的文件ID */
    public List<String> screenVideoFileIds;
    /** 音频上传的文件ID */
    public List<String> voiceAudioFileIds;
    /** OCR上传的文件ID */
    public List<String> ocrFileIds;
    /**
     * ocr后的文档图
     */
    public byte[] ocrFrontBitmap;
    /**
     * ocr后的文档文件内容
     */
    public List<byte[]> ocrFileContents;
    /**
     * ocr文档区域
     */
    public List<RectF> ocrRegions;
    public String chameleonMetaInfo;
    public String zimId;
    public String data;
    public String deviceToken;
    /**
     * The payload and its signature are set by separate setters, so nothing here keeps them
     * consistent with each other. preClean nulls both at the same time.
     */
    public byte[] verifyContent;
    public byte[] verifyContentSig;
    /**
     * A plain int with no bounds check. It starts at 0 and is changed only through the void
     * setRetry, so it cannot sit in a setter chain.
     */
    public int retry;
    /** oss verify video. */
    public String ossVerifyVideo;
    public String ossVerifyVideoMd5;
    /**
     * This holds a strong reference to the Android Context for as long as this request object is
     * reachable.
     */
    public Context context;
    /** oss失败标记 */
    public boolean ossError;
    /** 上传Face Oss Upload信息 */
    public String ossFaceFile;
    /** 上传图片的MD5信息 */
    public String uploadFaceImageMd5;
    /** 上传PhotinusMeta的Oss信息 */
    public String ossPhotinusMetaFile;
    /** 上传PhotinusVideo的Oss信息 */
    public String ossPhotinusVideoFile;
    /** 上传多个face图片的Oss信息 */
    public List<String> ossOptionalFaceFiles;
    public String pubKey;
    /** App的token */
    public String appidToken;

    /**
     * Every field starts at its Java default: references are null, quality and faceAttrConfidence
     * are 0.0f, retry is 0 and ossError is false. This includes ocrFileContents, so a fresh
     * instance has no list for preClean to clear until one is set.
     */
    public VerifyRequest() {}


    public byte[] getFaceImageContent() {
        return faceImageContent;
    }

    /**
     * This overload takes byte[] and stores it in faceImageContent, not faceImage. The two
     * setFaceImage overloads fill separate fields, so setting the bytes leaves any Bitmap
     * unchanged, and the reverse also holds.
     */
    public VerifyRequest setFaceImage(byte[] faceImage) {
        this.faceImageContent = faceImage;
        return this;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }

    public VerifyRequest setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
        return this;
    }

    /**
     * Returns faceRect, the value stored by setFaceRect, even though the getter is named after
     * face info.
     */
    public Rect getFaceInfo() {
        return faceRect;
    }

    /**
     * Returns void, unlike most setters here, so it has to be called as a separate statement
     * rather than inside a chain.
     */
    public void setFaceRect(Rect faceInfo) {
        this.faceRect = faceInfo;
    }

    public RectF getFaceAttrRect() {
        return faceAttrRect;
    }

    public VerifyRequest setFaceAttrRect(RectF rectF) {
        this.faceAttrRect = rectF;
        return this;
    }

    /**
     * Reads the quality field, the same one written by setFaceAttrQuality.
     */
    public float getFaceAttrQuality() {
        return quality;
    }

    public VerifyRequest setFaceAttrQuality(float quality) {
        this.quality = quality;
        return this;
    }

    public float getFaceAttrConfidence() {
        return faceAttrConfidence;
    }

    public VerifyRequest setFaceAttrConfidence(float faceAttrConfidence) {
        this.faceAttrConfidence = faceAttrConfidence;
        return this;
    }

    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    public VerifyRequest setOcrInfo(OCRInfo info) {
        this.ocrInfo = info;
        return this;
    }

    public List<String> getChameleonFileName() {
        return chameleonFileName;
    }

    public VerifyRequest setChameleonFileName(List<String> chameleonFileName) {
        this.chameleonFileName = chameleonFileName;
        return this;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public VerifyRequest setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    public List<String> getScreenVideoFileIds() {
        return screenVideoFileIds;
    }

    public VerifyRequest setScreenVideoFileIds(List<String> screenVideoFileIds) {
        this.screenVideoFileIds = screenVideoFileIds;
        return this;
    }

    public List<String> getVoiceAudioFileIds() {
        return voiceAudioFileIds;
    }

    public VerifyRequest setVoiceAudioFileIds(List<String> voiceAudioFileIds) {
        this.voiceAudioFileIds = voiceAudioFileIds;
        return this;
    }

    public List<String> getOcrFileIds() {
        return ocrFileIds;
    }

    /**
     * The void return breaks chaining. The caller's list is stored by reference, so later changes
     * to that list show through this object.
     */
    public void setOcrFileIds(List<String> ocrFileIds) {
        this.ocrFileIds = ocrFileIds;
    }

    public byte[] getOcrFrontBitmap() {
        return ocrFrontBitmap;
    }

    public List<byte[]> getOcrFileContents() {
        return ocrFileContents;
    }

    /**
     * The list is stored by reference. preClean later calls clear() on this same object, which
     * empties the list the caller passed in.
     */
    public void setOcrFileContents(List<byte[]> ocrFileContents) {
        this.ocrFileContents = ocrFileContents;
    }

    public List<RectF> getOcrRegions() {
        return ocrRegions;
    }

    public void setOcrRegions(List<RectF> ocrRegions) {
        this.ocrRegions = ocrRegions;
    }

    public byte[] getVerifyContent() {
        return verifyContent;
    }

    public VerifyRequest setVerifyContent(byte[] verifyContent) {
        this.verifyContent = verifyContent;
        return this;
    }

    public byte[] getVerifyContentSig() {
        return verifyContentSig;
    }

    public VerifyRequest setVerifyContentSig(byte[] verifyContentSig) {
        this.verifyContentSig = verifyContentSig;
        return this;
    }

    public ProtocolContent getProtocolContent() {
        return protocolContent;
    }

    public VerifyRequest setProtocolContent(ProtocolContent protocolContent) {
        this.protocolContent = protocolContent;
        return this;
    }

    public VerifyRequest setData(String data) {
        this.data = data;
        return this;
    }

    public String getData() {
        return data;
    }

    public VerifyRequest setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getChameleonMetaInfo() {
        return chameleonMetaInfo;
    }

    public VerifyRequest setChameleonMetaInfo(String chameleonMetaInfo) {
        this.chameleonMetaInfo = chameleonMetaInfo;
        return this;
    }

    public String getZimId() {
        return zimId;
    }

    public VerifyRequest setZimId(String zimId) {
        this.zimId = zimId;
        return this;
    }

    public int getRetry() {
        return retry;
    }

    /**
     * Assigns any int, including negative values, with no range check.
     */
    public void setRetry(int retry) {
        this.retry = retry;
    }

    public Context getContext() {
        return context;
    }

    public VerifyRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getOssVerifyVideo() {
        return ossVerifyVideo;
    }

    public VerifyRequest setOssVerifyVideo(String ossVerifyVideo) {
        this.ossVerifyVideo = ossVerifyVideo;
        return this;
    }

    public String getOssVerifyVideoMd5() {
        return ossVerifyVideoMd5;
    }

    public VerifyRequest setOssVerifyVideoMd5(String ossVerifyVideoMd5) {
        this.ossVerifyVideoMd5 = ossVerifyVideoMd5;
        return this;
    }

    /**
     * Stores encoded bytes rather than a Bitmap, despite the name. preClean nulls this field, so
     * read it before cleanup if it is needed.
     */
    public VerifyRequest setOcrFrontBitmap(byte[] ocrFrontBitmap) {
        this.ocrFrontBitmap = ocrFrontBitmap;
        return this;
    }

    public String getOssFaceFile() {
        return ossFaceFile;
    }

    public VerifyRequest setOssFaceFile(String ossFaceFile) {
        this.ossFaceFile = ossFaceFile;
        return this;
    }

    public String getOssPhotinusMetaFile() {
        return ossPhotinusMetaFile;
    }

    public VerifyRequest setOssPhotinusMetaFile(String ossPhotinusMetaFile) {
        this.ossPhotinusMetaFile = ossPhotinusMetaFile;
        return this;
    }

    public String getOssPhotinusVideoFile() {
        return ossPhotinusVideoFile;
    }

    public VerifyRequest setOssPhotinusVideoFile(String ossPhotinusVideoFile) {
        this.ossPhotinusVideoFile = ossPhotinusVideoFile;
        return this;
    }

    public boolean isOssError() {
        return ossError;
    }

    public VerifyRequest setOssError(boolean ossError) {
        this.ossError = ossError;
        return this;
    }

    public String getUploadFaceImageMd5() {
        return uploadFaceImageMd5;
    }

    /**
     * Stored as given. Nothing here computes or checks the MD5 against faceImageContent.
     */
    public VerifyRequest setUploadFaceImageMd5(String uploadFaceImageMd5) {
        this.uploadFaceImageMd5 = uploadFaceImageMd5;
        return this;
    }

    public List<String> getOssOptionalFaceFiles() {
        return ossOptionalFaceFiles;
    }

    /**
     * Void, like the other list setters in this class, and it keeps the caller's list by
     * reference.
     */
    public void setOssOptionalFaceFiles(List<String> ossOptionalFaceFiles) {
        this.ossOptionalFaceFiles = ossOptionalFaceFiles;
    }

    public String getPubKey() {
        return pubKey;
    }

    public VerifyRequest setPubKey(String pubKey) {
        this.pubKey = pubKey;
        return this;
    }

    public String getAppidToken() {
        return appidToken;
    }

    public VerifyRequest setAppidToken(String appidToken) {
        this.appidToken = appidToken;
        return this;
    }

    public NfcInfo getNfcInfo() {
        return nfcInfo;
    }

    public VerifyRequest setNfcInfo(NfcInfo nfcInfo) {
        this.nfcInfo = nfcInfo;
        return this;
    }

    /**
     * Drops the byte-heavy fields so they no longer keep their arrays reachable. The faceImage
     * Bitmap, the rects, the OCR and NFC info, the file IDs, the OSS references and the tokens are
     * all kept. After this call, getVerifyContent, getVerifyContentSig, getFaceImageContent and
     * getOcrFrontBitmap return null.
     */
    public void preClean() {
        this.verifyContent = null;
        this.verifyContentSig = null;
        this.faceImageContent = null;
        this.ocrFrontBitmap = null;
        // Unlike the fields above, which are set to null, the list is emptied in place. This needs
        // ocrFileContents to have been set to a non-null list first, because clear() is called on
        // it unconditionally, and it empties the same list object the caller handed to
        // setOcrFileContents.
        ocrFileContents.clear();
    }
}
