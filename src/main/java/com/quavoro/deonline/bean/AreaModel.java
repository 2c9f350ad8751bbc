/*
 * A Serializable holder of eight public String fields with plain setters and getters that only
 * store and return, so reading a field directly and calling its getter give the same value.
 */
package com.quavoro.deonline.bean;

import java.io.Serializable;

public class AreaModel implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after fields are
     * added, which Java's computed default would not do.
     */
    private static final long serialVersionUID = -1336138192263458083L;
    public String CreateTime;
    public String CreateMan;
    public String DelFlag;
    public String Id;
    public String Parentcode;
    public String Code;
    public String Name;
    public String Fullname;

    /**
     * Returns a string literal rather than reading the long constant, so the two must be edited
     * together; the digits match the constant above.
     */
    public static String getSerialversionuid() {
        return "-1336138192263458083" ;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setCreateMan(String CreateMan) {
        this.CreateMan = CreateMan;
    }

    public void setDelFlag(String DelFlag) {
        this.DelFlag = DelFlag;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setParentcode(String Parentcode) {
        this.Parentcode = Parentcode;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setFullname(String Fullname) {
        this.Fullname = Fullname;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateMan() {
        return CreateMan;
    }

    public String getDelFlag() {
        return DelFlag;
    }

    public String getId() {
        return Id;
    }

    public String getParentcode() {
        return Parentcode;
    }

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getFullname() {
        return Fullname;
    }
}
