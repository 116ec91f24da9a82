/*
 * Stand-in for the UC payment SDK's PaymentInfo (a billing service that no registry serves):
 * it only carries what the game hands to the payment screen.
 */
package com.uc.paymentsdk.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String m_Name;
	public String m_Code;
	public String m_Product;
	public String m_Text;
	public int m_Price;

	public PaymentInfo(String name, String code, String product, String text, int price)
	{
		m_Name = name;
		m_Code = code;
		m_Product = product;
		m_Text = text;
		m_Price = price;
	}
}
