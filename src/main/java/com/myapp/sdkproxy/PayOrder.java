package com.myapp.sdkproxy;

/**
 * One purchase as the game asks for it: its code (mapped to a channel product by the fee
 * config), the amount in fen, and the name and description shown to the player.
 */
public class PayOrder
{
    private final String code;
    private final int amount;
    private final String name;
    private final String desc;

    public PayOrder(String code, int amount, String name, String desc)
    {
        this.code = code;
        this.amount = amount;
        this.name = name;
        this.desc = desc;
    }

    public String getCode()
    {
        return code;
    }

    public int getAmount()
    {
        return amount;
    }

    public String getName()
    {
        return name;
    }

    public String getDesc()
    {
        return desc;
    }
}
