/*
 * Implements Robust's PatchManipulate hooks. fetchPatchList posts the APK hash and user id, then
 * turns each accepted server entry into a Patch whose local path lies under files/welreno.
 * ensurePatchExist downloads the file to that path when it is absent. verifyPatch copies it to a
 * fixed cache path while hashing it and compares the MD5 with the server's value. The local path
 * set in fetchPatchList is the one the other two methods read.
 */
package com.welreno.zj.android.robust;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustApkHashUtils;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.LoginHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PatchManipulateImp extends PatchManipulate {
    @Override
    protected List<Patch> fetchPatchList(Context context) {
        // This hash identifies the installed APK build; it is sent as appHash and stamped on every
        // Patch built below.
        String robustApkHash = RobustApkHashUtils.readRobustApkHash(context);
        Log.w("robust", "robustApkHash :" + robustApkHash);
        CheckPatchRequest request = new CheckPatchRequest();
        request.appHash = robustApkHash;
        try {
            // If there is no logged-in user or the id is not numeric, the exception is swallowed
            // and uid stays 0, so the request is still sent.
            request.uid = Integer.valueOf(LoginHelper.getInstance().getUser().getUid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Patch> patches = new ArrayList<>();
        // getMaps flattens the request fields into a form map, and execute blocks the calling
        // thread until the server answers.
        Call<BaseBean<List<YdlPatch>>> call = RetrofitUtils.getRetrofit().create(PatchService.class).checkPatch(RetrofitUtils.getMaps(request));
        try {
            BaseBean<List<YdlPatch>> body = call.execute().body();
            // Only code 0 is accepted; any other code, or an IOException, leaves the list empty or
            // holding only the patches built so far.
            if (body != null && body.getCode() == 0) {
                for (YdlPatch patch : body.getData()) {
                    File patchDir = new File(context.getFilesDir(), "welreno");
                    // Entries with no link are skipped, and isInsideDir rejects names that resolve
                    // outside files/welreno, such as "../x". String.valueOf turns a null name into
                    // "null".
                    if (!TextUtils.isEmpty(patch.updateLink) && isInsideDir(patchDir, String.valueOf(patch.name))) {
                        // Patch列表只有一个补丁，也可以有多个补丁一起返回
                        Patch newPatch = new Patch();
                        newPatch.setName(patch.name);
                        newPatch.setMd5(patch.patchMd5);
                        newPatch.setUrl(patch.updateLink);
                        newPatch.setAppHash(robustApkHash);
                        // 补丁本地路径
                        newPatch.setLocalPath(context.getFilesDir() + File.separator + "welreno" + File.separator + newPatch.getName());
                        newPatch.setPatchesInfoImplClassFullName("com.welreno.zj.robust.patch.PatchesInfoImpl");
                        patches.add(newPatch);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return patches;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        // 复制补丁到临时路径并校验MD5
        patch.setTempPath(context.getCacheDir() + File.separator + "welreno" + File.separator + "patch");
        try {
            return copyAndCheckMd5(patch);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing source file or a null expected MD5, surfaces as a
            // RuntimeException rather than as false.
            throw new RuntimeException("copyAndCheckMd5 source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
    }

    /**
     * Copies the file and hashes it in one pass: DigestInputStream feeds every byte it reads into
     * the digest, so the hash covers exactly the bytes written to the temp file. It returns false
     * only when the temp directory cannot be created or the MD5 values differ.
     */
    private boolean copyAndCheckMd5(Patch patch) throws IOException, NoSuchAlgorithmException {
        File localFile = new File(patch.getLocalPath());
        if (!localFile.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File tempFile = new File(patch.getTempPath());
        if (!tempFile.getParentFile().exists()) {
            boolean mkdirs = tempFile.getParentFile().mkdirs();
            if (!mkdirs) {
                return false;
            }
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(localFile);
             DigestInputStream digestInputStream = new DigestInputStream(in, digest);
             OutputStream out = new FileOutputStream(tempFile);) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = digestInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
        // The digest is read after try-with-resources has closed the streams, so the whole file
        // has been consumed by then.
        String md5Str = toHexString(digest.digest());
        Log.w("robust", "md5:" + md5Str);

        // The comparison is case-sensitive against lowercase hex, so the server must send its MD5
        // in lowercase.
        return patch.getMd5().equals(md5Str);
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test.
     * The trailing separator keeps a sibling such as "welrenoX" from matching. An IOException
     * returns false, which skips the entry.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return new File(dir, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private String toHexString(byte[] localDigest) {
        StringBuilder md5 = new StringBuilder();
        for (byte b : localDigest) {
            // Masking with 0xff maps the signed byte to 0–255, so -1 becomes "ff". A single digit
            // such as 0x0a becomes "a" and is padded to "0a", which gives 32 characters for a
            // 16-byte MD5.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                md5.append('0');
            }
            md5.append(hex);
        }
        return md5.toString();
    }


    @Override
    protected boolean ensurePatchExist(final Patch patch) {
        File file = new File(patch.getLocalPath());
        boolean patchExist;
        // An existing file is accepted without downloading again; its content is checked only
        // later, in verifyPatch.
        if (file.exists()) {
            patchExist = true;
        } else {
            // The full link is passed through @Url, and @Streaming lets saveToDisk read the body
            // without buffering it all in memory.
            Call<ResponseBody> call = RetrofitUtils.getRetrofit().create(PatchService.class).downloadFile(patch.getUrl());
            try {
                ResponseBody body = call.execute().body();
                // Retrofit gives a null body for non-2xx responses, so those count as a missing
                // patch.
                patchExist = body != null && saveToDisk(body, patch.getLocalPath());
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return patchExist;
    }

    private boolean saveToDisk(ResponseBody body, String filename) {
        try {
            File destinationFile = new File(filename);
            if (!destinationFile.getParentFile().exists()){
                boolean mkdirs = destinationFile.getParentFile().mkdirs();
                if (!mkdirs){
                    return false;
                }
            }
            InputStream is = null;
            OutputStream os = null;

            try {
                byte[] fileReader = new byte[4096];

                is = body.byteStream();
                os = new FileOutputStream(destinationFile);

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    os.write(fileReader, 0, read);

                }

                os.flush();

                Log.d("robust", "file downloaded");

                return true;
            } catch (IOException e) {
                // A partial file is deleted so that a later ensurePatchExist does not treat a
                // truncated download as present.
                destinationFile.delete();
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
