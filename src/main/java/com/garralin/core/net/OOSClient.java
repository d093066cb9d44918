/*
 * Uploads a local file to one of three object-storage services, chosen by the OOSConfig type given
 * at construction, and reports the outcome to a single OnOOSClientListener. The constructor builds
 * only the SDK client for that type, from the static key pair and endpoint in OOSConfig plus the
 * instance token. putOOSFile checks its inputs and the static config, then hands off to the
 * matching put method. That method sets a content type from mediaType and uploads to servePath in
 * the static bucket. The HUA_WEI path blocks the caller, while the other two finish through SDK
 * callbacks, so the listener must be set before any upload.
 */
package com.garralin.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.PutObjectRequest;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.File;
import java.io.IOException;

public class OOSClient {
    /**
     * Receives every upload result; while it is null, putOOSFile returns without uploading or
     * reporting anything.
     */
    private OnOOSClientListener onOOSClientListener;
    private Context mContext;
    private OOSConfig oosConfig;
    //定义实例对象
    private ObsClient obsClient;
    private OSSAsyncTask<?> ossTask;
    private OSS ossClient;

    private CosXmlService cosXmlService;
    public static int MEDIA_TYPE_PHOTO=1;
    public static int MEDIA_TYPE_VIDEO=2;
    public static int MEDIA_TYPE_AUDIO =3;

    public void setOnOOSClientListener(OnOOSClientListener listener) {
        this.onOOSClientListener = listener;
    }

    public OOSClient(Context context, OOSConfig oosConfig) {
        mContext = context;
        this.oosConfig=oosConfig;
        // At most one of obsClient, cosXmlService and ossClient is built; a type matching none of
        // the constants builds nothing.
        if (OOSConfig.HUA_WEI==oosConfig.type){
            createObsClient();
        }else if (OOSConfig.TENCENT==oosConfig.type){
            createTxCosClient();
        }else if (OOSConfig.A_LI==oosConfig.type){
            createOssClient();
        }
    }

    private void createObsClient() {
        //创建ObsClient实例
        obsClient = new ObsClient(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, OOSConfig.endpoint);

    }


    private void createTxCosClient() {
        String region;
        // For an endpoint shaped like cos.region-x.example.com the split yields region-x; an
        // endpoint with no dot throws ArrayIndexOutOfBoundsException here, inside the constructor.
        String u=OOSConfig.endpoint;
        // 地域取自 endpoint 的第二段
        region=u.split("\\.")[1];
        CosXmlServiceConfig serviceConfig=new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
        BasicLifecycleCredentialProvider basicLifecycleCredentialProvider;
        // With no token the key pair signs requests directly through ShortTimeCredentialProvider;
        // with one, the pair is sent together with the token, and both providers use 600 seconds
        // per credential fetch.
        if (StringUtils.isEmpty(oosConfig.token)) {
            basicLifecycleCredentialProvider=new ShortTimeCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, 600);
        } else {
            basicLifecycleCredentialProvider = new MySessionCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, oosConfig.token, 600);
        }
        cosXmlService=new CosXmlService(mContext,serviceConfig,basicLifecycleCredentialProvider);

    }

    private void createOssClient() {
        // The token is passed as it stands, with no empty check here, unlike the COS branch.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(OOSConfig.accessKeyId, OOSConfig.accessKeySecret, oosConfig.token);
        ossClient = new OSSClient(mContext, OOSConfig.endpoint, credentialProvider);
    }

    /**
     * @param localPath 本地路径
     * @param servePath 云端路径
     * @param mediaType 文件类型，1：图片，2：视频，3：音频
     */
    public void putOOSFile(final String localPath, final String servePath, final int mediaType){
        // Without a listener there is nowhere to report, so the call returns without any upload.
        if(onOOSClientListener ==null){
            return;
        }
        // Checks run in order, and the first one that fails sends its message to onFailure and
        // stops the call.
        if(!new File(localPath).exists()){
            if(onOOSClientListener !=null){
                onOOSClientListener.onFailure("上传文件不存在！");
                return;
            }

        }
        if(TextUtils.isEmpty(servePath)){
            if(onOOSClientListener !=null){
                onOOSClientListener.onFailure("服务端地址不能为空！");
                return;
            }

        }
        // Checks only the static endpoint, bucket and key pair; the token is not required at this
        // point.
        if(!OOSConfig.isValid()){
            if(onOOSClientListener !=null){
                onOOSClientListener.onFailure("云端参数不能为空！");
                return;
            }

        }

        // A type matching none of the three constants falls through with no upload and no
        // callback.
        if (OOSConfig.HUA_WEI==oosConfig.type){
            putOBSFile(localPath, servePath, mediaType);
        }else if (OOSConfig.TENCENT==oosConfig.type){
            putCOSFile(localPath, servePath, mediaType);
        }else if (OOSConfig.A_LI==oosConfig.type){
            putOSSFile(localPath, servePath, mediaType);
        }

    }

    /**
     * putObject blocks the calling thread, so onSuccess is called on that same thread once the
     * upload returns.
     */
    private void putOBSFile(final String localPath, final String servePath, final int mediaType) {
        try{
            ObjectMetadata metadata = new ObjectMetadata();
            // Media types 1 to 3 map to audio, video and image content types, and any other value
            // leaves the content type unset; for video the second setter call replaces the first,
            // so video/mp4 is sent.
            if(mediaType==MEDIA_TYPE_AUDIO) {
                metadata.setContentType("audio/mp3");
            }else if(mediaType==MEDIA_TYPE_VIDEO) {
                metadata.setContentType("video/mpeg4");
                metadata.setContentType("video/mp4");
            }else if(mediaType==MEDIA_TYPE_PHOTO) {
                metadata.setContentType("application/x-jpg");
            }
            PutObjectRequest request = new PutObjectRequest(OOSConfig.bucket, servePath);
            request.setFile(new File(localPath));
            request.setMetadata(metadata);
            obsClient.putObject(request);
            onOOSClientListener.onSuccess();
        }catch (ObsException e){
            // On a service error the client is closed before reporting, and the message joins the
            // exception text with the HTTP response code, e.g. Forbidden_code :403.
            if(obsClient!=null){
                try {
                    obsClient.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
            onOOSClientListener.onFailure(e.getMessage()+"_code :"+e.getResponseCode());
        }
    }

    private void putOSSFile(final String localPath, final String servePath, final int mediaType) {
        com.alibaba.sdk.android.oss.model.PutObjectRequest put = new com.alibaba.sdk.android.oss.model.PutObjectRequest(OOSConfig.bucket, servePath, localPath);
        com.alibaba.sdk.android.oss.model.ObjectMetadata metadata = new com.alibaba.sdk.android.oss.model.ObjectMetadata();
        if(mediaType==MEDIA_TYPE_AUDIO) {
            metadata.setContentType("audio/mp3");
        }else if(mediaType==MEDIA_TYPE_VIDEO) {
            metadata.setContentType("video/mpeg4");
            metadata.setContentType("video/mp4");
        }else if(mediaType==MEDIA_TYPE_PHOTO) {
            metadata.setContentType("application/x-jpg");
        }
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest>() {
            @Override
            public void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
                // Reports bytes sent so far and drops totalSize, so a listener that wants a
                // percentage must know the file size itself.
                onOOSClientListener.onProgress(currentSize);
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectRequest request, PutObjectResult result) {
                onOOSClientListener.onSuccess();
            }

            @Override
            public void onFailure(com.alibaba.sdk.android.oss.model.PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // If both exceptions are present, only the service error is reported, with its raw
                // message and error code, so onFailure fires once per failed upload; the client
                // exception is still printed.
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    if (serviceException == null) {
                        onOOSClientListener.onFailure(clientExcepion.getMessage());
                    }
                }

                if (serviceException != null) {
                    // 服务异常
                    onOOSClientListener.onFailure(serviceException.getRawMessage()+"_code :"+serviceException.getErrorCode());
                }
            }
        });
    }

    /**
     * Queues the upload on cosXmlService, and the result arrives later in the listener below.
     */
    private void putCOSFile(final String localPath, final String servePath, final int mediaType) {
        try {
            com.tencent.cos.xml.crypto.ObjectMetadata metadata = new com.tencent.cos.xml.crypto.ObjectMetadata();
            if(mediaType==MEDIA_TYPE_AUDIO) {
                metadata.setContentType("audio/mp3");
            }else if(mediaType==MEDIA_TYPE_VIDEO) {
                metadata.setContentType("video/mpeg4");
                metadata.setContentType("video/mp4");
            }else if(mediaType==MEDIA_TYPE_PHOTO) {
                metadata.setContentType("application/x-jpg");
            }
            com.tencent.cos.xml.model.object.PutObjectRequest request = new com.tencent.cos.xml.model.object.PutObjectRequest(OOSConfig.bucket, servePath, localPath);
            // A non-empty token is also attached to the request metadata, in addition to the
            // credential provider that carries it for signing.
            if(!StringUtils.isEmpty(oosConfig.token)) {
                metadata.setSecurityToken(oosConfig.token);
            }
            request.setMetadata(metadata);
            // The progress callback is empty, so this path never calls onProgress; only the
            // putOSSFile path reports progress.
            request.setProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                }
            });
            cosXmlService.putObjectAsync(request, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    com.tencent.cos.xml.model.object.PutObjectResult putObjectResult=(com.tencent.cos.xml.model.object.PutObjectResult)cosXmlResult;
                    onOOSClientListener.onSuccess();
                }
                @Override
                public void onFail (CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException){
                    // The client exception takes precedence, and only when it is null is the
                    // service exception reported, with its message and error code.
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                        onOOSClientListener.onFailure(clientException.getMessage()+"_code :"+clientException.errorCode);
                    } else {
                        // 服务异常
                        serviceException.printStackTrace();
                        onOOSClientListener.onFailure(serviceException.getMessage()+"_code :"+serviceException.getErrorCode());

                    }
                }
            });

        }catch (ObsException e){
            if(obsClient!=null){
                try {
                    obsClient.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
            onOOSClientListener.onFailure(e.getMessage()+"_code :"+e.getResponseCode());
        }
    }


    /**
     * HUA_WEI closes and clears obsClient, A_LI only drops the ossClient reference, and TENCENT
     * keeps cosXmlService. An IOException from close is printed and not rethrown.
     */
    public void closeOOSClient(){
        try {
            if (OOSConfig.HUA_WEI == oosConfig.type) {
                if (obsClient != null) {
                    obsClient.close();
                    obsClient = null;
                }
            } else if (OOSConfig.TENCENT == oosConfig.type) {
                // 腾讯云客户端无需释放
            } else if (OOSConfig.A_LI == oosConfig.type) {
                if (ossClient != null) {
                    ossClient = null;
                }
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * For each upload, onSuccess or onFailure ends it, and onFailure gets text such as a message
     * plus a _code suffix; onProgress receives bytes sent so far.
     */
    public interface OnOOSClientListener {
        void onSuccess();
        

        void onProgress(long progress);
        

        void onFailure(String error);
    }
}
