/*
 * Holds one Serializable row of the Media table, with annotated fields bound to columns, plus the
 * unannotated isCloud flag and picConfig. isFlyMedia classifies a row by f_type. setFullServerPath
 * rewrites a relative f_serverpath into an http URL built from the static bucket, endpoint and
 * type in OOSConfig, so that configuration must be filled in before the call.
 */
package com.garralin.configtasklib.config.fixtable;

import android.text.TextUtils;

import com.garralin.configtasklib.basedb.annotation.Table;
import com.garralin.configtasklib.basedb.annotation.TableField;
import com.garralin.configtasklib.config.bean.PicConfig;
import com.garralin.configtasklib.net.OOSConfig;

import java.io.Serializable;
import java.util.Locale;

@Table("Media")
public class Media implements Serializable {
    /**
     * Unlike the column fields below, it carries no TableField annotation, and it starts as false.
     */
    public boolean isCloud;//是否为云端数据
    /*
    多媒体编号
    */
    @TableField(fieldName = "f_id", isNotNull = true, isQue = true)
    public String f_id;

    /*
    媒体类型(0:照片 1:语音 2:视频 3:文件 4:高光谱 5:倾斜相机 6:摄像头 7:视频播放)
    */
    @TableField(fieldName = "f_type")
    public int f_type = -98762345;

    /*
    经度
    */
    @TableField(fieldName = "f_lon")
    public double f_lon = -9.8762345E07;

    /*
    纬度
    */
    @TableField(fieldName = "f_lat")
    public double f_lat = -9.8762345E07;

    /*
    拍摄时间
    */
    @TableField(fieldName = "f_time")
    public String f_time;

    /*
    数据大小M
    */
    @TableField(fieldName = "f_mediasize",defaultDoubleValue = 0)
    public double f_mediasize = -9.8762345E07;

    /*
    时间长度（秒）
    */
    @TableField(fieldName = "f_mediatimelength",defaultIntValue = 0)
    public int f_mediatimelength = -98762345;

    /*
    仅标识，为1示例为标识照片示例，制作识图样板时用
    */
    @TableField(fieldName = "f_mark",defaultIntValue = 0)
    public int f_mark = -98762345;

    /*
    子类型 业务标识位,如三期分析材料,三期讨论等
    */
    @TableField(fieldName = "f_typetype",defaultIntValue = 0)
    public int f_typetype = -98762345;


    /*
    文件存放服务器路径
    */
    @TableField(fieldName = "f_serverpath")
    public String f_serverpath;

    @TableField(fieldName = "f_isApply",defaultIntValue = 0)
    public int f_isApply = -98762345;

    @TableField(fieldName = "f_galleryid")
    public String f_galleryid;

    @TableField(fieldName = "f_shape")
    public String f_shape;

    @TableField(fieldName = "f_azimuth")
    public String f_azimuth;

    @TableField(fieldName = "f_pitch")
    public String f_pitch;

    @TableField(fieldName = "f_fileid")
    public String f_fileid;

    @TableField(fieldName = "f_localpath")
    public String f_localpath;

    @TableField(fieldName = "f_videorecord")
    public String f_videorecord;

    /**
     * Not annotated. Since Media is Serializable, a non-null value must itself be serializable, or
     * writing the object fails.
     */
    public PicConfig picConfig;

    /**
     * The annotation default of 99 matches the before-download state listed below, while the Java
     * field starts at -98762345.
     */
    @TableField(defaultIntValue = 99, fieldName = "_3DdataLoadState")
    /*
    "图层数据下载状态：
	下载前	状态码99
	下载中	状态码100
	下载失败	状态码101*下载关闭状态【下载中断】
	下载成功	状态码0
	*/
    public int _3DdataLoadState = -98762345;

    /*
    解压状态
    解压前	状态码96
    解压中	状态码98
    解压失败	状态码97
    解压成功	状态码0
    */
    @TableField(defaultIntValue = 96, fieldName = "_3DzipState")
    public int _3DzipState = -98762345;


    /*
    数据大小
    */
    @TableField(defaultDoubleValue = 0, fieldName = "_3DtotalSize")
    public double _3DtotalSize = -9.8762345E07;

    /*已下载大小*/
    @TableField(defaultDoubleValue = 0, fieldName = "_3DdownSize")
    public double _3DdownSize = -9.8762345E07;

    @TableField(fieldName = "_3DdownLoadUrl")
    public String _3DdownLoadUrl;

    /*解压目录*/
    @TableField(fieldName = "_3dUnzipPath")
    public String _3dUnzipPath;

    @TableField(defaultDoubleValue = 0, fieldName = "f_altitude")
    public double f_altitude = -9.8762345E07;

    @TableField(defaultDoubleValue = 0, fieldName = "f_yuntai")
    public double f_yuntai = -9.8762345E07;

    @TableField(fieldName = "f_downloadurl")
    public String f_downloadurl;

    /*2d下载链接*/
    @TableField(fieldName = "_2dflyViewUrl")
    public String _2dflyViewUrl;

    /*2d 飞行格式,1 = 手动 2= 自动*/
    @TableField(fieldName = "_2dflyFormat")
    public String _2dflyFormat;

    /*
    是否是飞行拍摄的媒体
     */
    public boolean isFlyMedia(){

        // True only for types 4, 5 and 7; type 6 is not counted.
        return f_type==5 ||
                f_type==7 ||
                f_type==4;
    }

    /*!
     * \brief setFullServerPath 设置完整的服务器路径地址
     */
    public void setFullServerPath(){

        // These guards leave f_serverpath unchanged when it is empty, when it is already a full
        // URL, or when bucket or endpoint is unset.
        if(TextUtils.isEmpty(f_serverpath)){
            return ;
        }

        // The prefix test also matches https. It also makes a second call do nothing, since the
        // rewritten path starts with http.
        if(f_serverpath.startsWith("http")){
            return;
        }

        if(TextUtils.isEmpty(OOSConfig.bucket)){
            return;
        }

        if(TextUtils.isEmpty(OOSConfig.endpoint)){
            return;
        }

        // 类型1、2、3使用 bucket.endpoint 形式的地址
        if((OOSConfig.type == 3) || (OOSConfig.type == 2) || (OOSConfig.type == 1)){
            f_serverpath = String.format(Locale.getDefault(),"http://%s.%s/%s",OOSConfig.bucket,OOSConfig.endpoint,f_serverpath);
        }else{
            f_serverpath = String.format(Locale.getDefault(),"http://%s/%s/%s",OOSConfig.endpoint,OOSConfig.bucket,f_serverpath);
        }
    }
}
