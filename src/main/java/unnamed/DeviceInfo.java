/*
 * Mutable holder for four identifier strings and two timestamps, read and written directly through
 * public fields or plain getters and setters.
 */
package unnamed;

public class DeviceInfo
{
    /**
     * Identifiers start as empty strings, not null, so a getter returns null only after a setter
     * has stored null.
     */
    public String oaid = "";
    public String vaid = "";
    public String aaid = "";
    public String udid = "";
    
    /**
     * Timestamps start at zero; updateTime has a setter but no getter.
     */
    public long createTime = 0L;
    public long updateTime = 0L;
    
    public long getCreateTime() {
        return this.createTime;
    }
    
    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }
    
    public void setOaid(final String oaid) {
        this.oaid = oaid;
    }
    
    public String getOaid() {
        return this.oaid;
    }
    
    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }
    
    public void setVaid(final String vaid) {
        this.vaid = vaid;
    }
    
    public String getUdid() {
        return this.udid;
    }
    
    public void setAaid(final String aaid) {
        this.aaid = aaid;
    }
    
    public String getAaid() {
        return this.aaid;
    }
    
    public void setUdid(final String udid) {
        this.udid = udid;
    }
    
    public String getVaid() {
        return this.vaid;
    }
}
