/*
 * Stand-in for Aliyun's VOD upload SDK (the cloud video service, a remote service): with the
 * temporary credentials it takes a file and gives back the id the service would give the video,
 * here the MD5 of the file's content.
 */
package com.aliyun.vod.upload;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VodUploadClient {

    public VodUploadClient(String accessKeyId, String accessKeySecret, String securityToken) {
    }

    public String upload(File file) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
