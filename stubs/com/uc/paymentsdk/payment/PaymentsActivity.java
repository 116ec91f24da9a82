/*
 * Stand-in for the UC payment SDK's payment screen (a billing service that no registry serves).
 * It charges nothing: it finishes at once with RESULT_CANCELED, so every purchase stays unpaid,
 * unless a test's own call to setPay(true) makes it answer RESULT_OK with a number and an order id.
 */
package com.uc.paymentsdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentsActivity extends Activity
{
	private static boolean s_Pay = false;

	public static void init(Activity context)
	{
	}

	public static void setPay(boolean pay)
	{
		s_Pay = pay;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (s_Pay)
		{
			PaymentInfo info = (PaymentInfo) getIntent().getSerializableExtra("com.mappn.sdk.paymentinfo");
			Intent data = new Intent();
			data.putExtra("number", info.m_Product);
			data.putExtra("orderId", info.m_Code + System.currentTimeMillis());
			setResult(RESULT_OK, data);
		}
		else
		{
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
