// Stand-in for the login/payment SDK's FPayInfos: what the game asks the SDK to charge.
package com.fastsdk.bean;

public class FPayInfos {

    private String proDes, orderId, proId, proName, serverId, serverName;
    private String extend, gameMoneyName, notifyUrl, uid;
    private int proAmount, exchangeRate;
    private float proPrice;
    private FRolerInfo gameRolerInfo;

    public void setProDes(String proDes) { this.proDes = proDes; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setProAmount(int proAmount) { this.proAmount = proAmount; }
    public void setProId(String proId) { this.proId = proId; }
    public void setProName(String proName) { this.proName = proName; }
    public void setProPrice(float proPrice) { this.proPrice = proPrice; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setExchangeRate(int exchangeRate) { this.exchangeRate = exchangeRate; }
    public void setExtend(String extend) { this.extend = extend; }
    public void setGameMoneyName(String gameMoneyName) { this.gameMoneyName = gameMoneyName; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    public void setUid(String uid) { this.uid = uid; }
    public void setGameRolerInfo(FRolerInfo gameRolerInfo) { this.gameRolerInfo = gameRolerInfo; }

    public String getOrderId() { return orderId; }
    public float getProPrice() { return proPrice; }
    public String getExtend() { return extend; }
    public String getUid() { return uid; }
    public FRolerInfo getGameRolerInfo() { return gameRolerInfo; }
}
