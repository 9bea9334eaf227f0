/*
 * Holds one alert's settings: an int show value plus three strings for pic, path and miniName,
 * each with a getter and setter that store the value unchanged.
 */
package com.solranex.tingshu.entity;

public class LaborDayAlertEntity {
    public int show;
    public String pic;
    public String path;
    public String miniName;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMiniName() {
        return miniName;
    }

    public void setMiniName(String miniName) {
        this.miniName = miniName;
    }
}
