/*
 * Record of one feature, held as a list of named TaskFields plus two plain flags. Every accessor
 * scans tbFields in order for the first field whose f_fieldname matches, then reads or overwrites
 * that field's value. Getters fall back to null, 0, -1 or false when the list is empty or the
 * field is absent. Setters then do nothing, so they can only change fields already present and
 * never add one.
 */
package com.garralin.configtasklib.config.bean;

import android.text.TextUtils;

import com.garralin.configtasklib.config.field.BaseField;
import com.garralin.configtasklib.config.fixtable.TaskFields;
import com.garralin.configtasklib.util.CollectionUtil;
import com.garralin.configtasklib.util.StringUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 图斑bean
 */

public class TaskTuban implements Serializable {

    /**
     * When a name appears twice, every accessor uses the first occurrence.
     */
    public List<TaskFields> tbFields;

    /**
     * 是否云端数据， true为云端  false为本地
     */
    public boolean isCloudFinished;
    /**
     * 默认为没选择
     */
    public boolean isSelected;


    /**
     * 获取他的fid
     */
    public String getFid() {
        // A null value is caught explicitly so the result is null rather than the text "null" that
        // String.valueOf would produce.
        String fid = null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fid.equals(field.f_fieldname)) {
                    if (field.value == null) return null;
                    fid = String.valueOf(field.value);
                    break;
                }
            }
        }
        return fid;
    }

    /**
     * 获取他的Shape1
     */
    public String getShape1() {
        String shape1 = null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fshape1.equals(field.f_fieldname)) {
                    if (field.value == null) return null;
                    shape1 = String.valueOf(field.value);
                    break;
                }
            }
        }
        return shape1;
    }


    /**
     * Same lookup as getShape1 but on the fshape field, with null values also giving null.
     */
    public String getShape() {
        String shape = null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fshape.equals(field.f_fieldname)) {
                    if (field.value == null) return null;
                    shape = String.valueOf(field.value);
                    break;
                }
            }
        }
        return shape;
    }


    public boolean isMyCreate() {
        int isMyCreate = 0;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fismycreate.equals(field.f_fieldname)) {
                    // 获取值
                    isMyCreate = Integer.valueOf((Integer) (field.value));
                    break;
                }
            }
        }
        // 如果是1
        if (1 == isMyCreate) return true;

        return false;
    }

    public boolean isMy() {
        int isMy = 0;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fismy.equals(field.f_fieldname)) {
                    // 获取值
                    isMy = Integer.valueOf((Integer) (field.value));
                    break;
                }
            }
        }
        // 如果是1
        if (1 == isMy) return true;

        return false;
    }


    /**
     * Checks only that the field exists, which lets callers tell a missing field from a stored 0,
     * since isMy returns false for both.
     */
    public boolean hasIsMy() {
        boolean hasIsMy = false;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fismy.equals(field.f_fieldname)) {
                    hasIsMy = true;
                    break;
                }
            }

        }
        return hasIsMy;
    }


    /**
     * 获取创建时间
     */
    public String getCreateTime() {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                // Unlike getFid, there is no null check, so a null value comes back as the string
                // "null".
                if (BaseField.fcreatetime.equals(field.f_fieldname)) {
                    // 获取值
                    return String.valueOf(field.value);
                }
            }

        }
        return null;
    }


    /**
     * Despite the Object return type, the result is always a String or null. An empty or null name
     * returns null at once, and a null field value becomes "null".
     */
    public Object getValue(String f_filedName) {
        if (TextUtils.isEmpty(f_filedName)) return null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (f_filedName.equals(field.f_fieldname)) {
                    // 获取值
                    return String.valueOf(field.value);
                }
            }

        }
        return null;
    }

    /**
     * Formatting is left to the first matching field's getShowValueWithUnit, which returns the
     * field value together with its unit.
     */
    public Object getShowValue(String f_filedName) {
        if (TextUtils.isEmpty(f_filedName)) return null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (f_filedName.equals(field.f_fieldname)) {
                    // 获取值
                    return field.getShowValueWithUnit();
                }
            }
        }
        return null;
    }

    /**
     * 更新状态
     *
     * @param statu
     */
    public boolean setStatus(int statu) {
        // The return value reports whether a status field existed. When there is none, nothing is
        // stored and false is returned.
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fstatus.equals(field.f_fieldname)) {
                    // 设置值
                    field.value = statu;
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 获取状态
     */
    public int getStatus() {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                // The value is cast to int, so it must be an Integer, as setStatus stores. A
                // missing field gives -1.
                if (BaseField.fstatus.equals(field.f_fieldname)) {
                    // 获取值
                    return (int) field.value;
                }
            }
        }
        return -1;

    }


    /**
     * Overwrites only an existing fshape1 field and never appends one.
     */
    public void setShape1(String shp) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fshape1.equals(field.f_fieldname)) {
                    //设置值
                    field.value = shp;
                    break;
                }
            }
        }
    }

    public void setShape(String shp) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fshape.equals(field.f_fieldname)) {
                    //设置值
                    field.value = shp;
                    break;
                }
            }
        }
    }


    /**
     * 更换面积
     *
     * @param mj
     */
    public void setTbmj(float mj) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                // The field is matched by the literal name f_tbmj rather than a BaseField
                // constant. The area is stored boxed as a Float.
                if ("f_tbmj".equals(field.f_fieldname)) {
                    //设置值
                    field.value = mj;
                    break;
                }
            }
        }
    }


    /**
     * 更换经度
     *
     * @param lon
     */
    public void setLon(double lon) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if ("f_lon".equals(field.f_fieldname)) {
                    //设置值
                    field.value = lon;
                    break;
                }
            }
        }
    }

    /**
     * 更换纬度
     *
     * @param lat
     */
    public void setLat(double lat) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if ("f_lat".equals(field.f_fieldname)) {
                    //设置值
                    field.value = lat;
                    break;
                }
            }
        }
    }


    /**
     * 设置为我的
     *
     * @param isMy
     */
    public void setIsMy(boolean isMy) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.fismy.equals(field.f_fieldname)) {
                    // Stored as Integer 1 or 0, which is the form isMy casts back.
                    field.value = isMy ? 1 : 0;
                    break;
                }
            }
        }
    }

    public float getTbmj() {
        float tbmj = 0;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if ("f_tbmj".equals(field.f_fieldname)) {
                    // The value goes through its string form, so a stored Float 12.5 becomes
                    // "12.5" and parses to 12.5. A null value becomes "null", with 0 handed to
                    // StringUtil.getDouble as the fallback.
                    tbmj = (float) StringUtil.getDouble(String.valueOf(field.value), 0d);
                    break;
                }
            }
        }
        return tbmj;
    }

    public String getRequestId() {
        String requestId = null;
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.frequestid.equals(field.f_fieldname)) {
                    // No null check here, so a null value is returned as "null", unlike getFid.
                    requestId = String.valueOf(field.value);
                    break;
                }
            }
        }
        return requestId;
    }

    public void setRequestId(String requestId) {
        if (CollectionUtil.isNotEmpty(tbFields)) {
            for (TaskFields field : tbFields) {
                if (BaseField.frequestid.equals(field.f_fieldname)) {
                    // Stores the String as given, so setting null makes getRequestId return "null"
                    // afterwards.
                    field.value = requestId;
                    break;
                }
            }
        }
    }
}
