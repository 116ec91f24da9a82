/*
 * Tests the shop and the paid offers, using the stub PaymentsActivity, which answers unpaid unless
 * setPay(true) was called; the harness's runPayment() lets it finish. shopOpen() reads the B_Shop
 * flag by reflection. openShop() taps the corner button once Shop_count is 0 and waits until it
 * reaches 4. buy() taps a product row and then runs the payment. The static pay flag stays as set
 * for the rest of that test.
 */
package qit.eatFish;

import android.view.MotionEvent;

import com.uc.paymentsdk.payment.PaymentsActivity;

import org.junit.Test;

import role.eFish_20;
import role.eFish_21;
import role.eFish_22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shop, its products paid and unpaid, the life offer and the stage-3 offer.
 */
public class PaymentTest extends GameHarness
{
	private boolean shopOpen()
	{
		return (Boolean) get(game(), "B_Shop");
	}

	private void openShop()
	{
		// 抽屉只在完全收起或完全打开时响应
		waitFor(() -> game().Shop_count == 0, "the shop to close");
		tap(300, 220);
		waitFor(() -> shopOpen() && game().Shop_count == 4, "the shop");
	}

	private void buy(int product)
	{
		if (product >= 3)
		{
			// 向下拖动滚动条到底, 露出后三件: 列表上移 152
			touch(MotionEvent.ACTION_DOWN, 200, 50);
			touch(MotionEvent.ACTION_MOVE, 200, 150);
			frames(2);
			touch(MotionEvent.ACTION_UP, 200, 150);
			frames(2);
			// Rows are 53 pixels apart, and the first is centred at y 25; once scrolled, the list
			// sits 152 higher with a 3 pixel offset, so product 3 is tapped at 3-152+159+25 = 35
			// and product 5 at 141.
			tap(50, 3 - 152 + product * 53 + 25);
		}
		else
		{
			// Without scrolling, products 0, 1 and 2 are tapped at y 25, 78 and 131.
			tap(50, 25 + product * 53);
		}
		runPayment();
	}

	@Test
	public void theCornerButtonOpensAndClosesTheShopAndPlayStopsWhileItIsOpen()
	{
		play(1);
		openShop();
		// The m_CSFrame counter, read by reflection, must not move while the shop is open, and
		// must have advanced six frames after the shop closes.
		int frame = (Integer) get(game(), "m_CSFrame");
		frames(5);
		assertEquals(frame, get(game(), "m_CSFrame"));
		tap(300, 220);
		frames(6);
		assertFalse(shopOpen());
		assertTrue((Integer) get(game(), "m_CSFrame") > frame);
	}

	@Test
	public void aProductLeftUnpaidChangesNothing()
	{
		play(1);
		openShop();
		buy(0);
		assertEquals(0, player().m_DoubleSpeedTime);
		// Unpaid, the player gets no double speed, game_state stays 0 and paid stays 100.
		assertEquals(0, FishGame.game_state);
		assertEquals(100, FishGame.paid);
	}

	@Test
	public void paidProductsApplyTheirEffects()
	{
		play(1);
		PaymentsActivity.setPay(true);
		MyFish me = player();
		openShop();
		buy(0);
		// Product 0 sets m_DoubleSpeedTime above 299000, and a paid purchase closes the shop.
		assertTrue(me.m_DoubleSpeedTime > 299000);
		assertFalse(shopOpen());
		// 视野内的鱼定住; 商店开着时鱼不动, 不会被吃
		openShop();
		EnemyFish e = (EnemyFish) fish()[1];
		// A fish in state 5 is first revived with reborn(), so the stop from product 1 has a live
		// target placed near screen point (100,100).
		if (e.m_State == 5)
		{
			e.reborn();
		}
		e.getPos().m_x = 100 - e.m_BeEatRegion.m_Left - scene().getX();
		e.getPos().m_y = 100 - scene().getY();
		buy(1);
		assertTrue(e.m_BeStop > 0);
		// Products 2, 3 and 4 must set the player's role_2 to these classes in this order and set
		// my3_XH to 0, 1 and 2.
		Class<?>[] forms = { eFish_22.class, eFish_20.class, eFish_21.class };
		for (int i = 0; i < 3; i++)
		{
			openShop();
			buy(2 + i);
			assertEquals(forms[i], get(me, "role_2").getClass());
			assertEquals(i, get(me, "my3_XH"));
		}
		int exp = me.m_CurExperience;
		openShop();
		buy(5);
		// Product 5 adds exactly 2000 experience.
		assertEquals(exp + 2000, me.m_CurExperience);
	}

	@Test
	public void theLifeOfferUnpaidLeadsToTheLosePageAndPaidGivesThreeLives()
	{
		play(1);
		lastLife();
		// lastLife() brings up the life offer; unpaid, it leads to S_LOSE, and changeTime must run
		// out before the tap at (96,190) is taken back to play.
		runPayment();
		waitFor(() -> FishGame.m_State == FishGame.S_LOSE, "the lose page");
		waitFor(() -> game().changeTime <= 0, "the lose page");
		tap(96, 190);
		waitState(FishGame.S_GAMING);
		// 每次都再问, 直到买下
		PaymentsActivity.setPay(true);
		lastLife();
		runPayment();
		frames(3);
		assertEquals(FishGame.S_GAMING, FishGame.m_State);
		// 三条命, 复活用掉一条
		assertEquals(2, player().getLifeNum());
		assertTrue(player().m_State != 5);
	}

	@Test
	public void theStageThreeOfferUnpaidLeadsToTheMenuAndPaidIsKeptAndNotOfferedAgain()
	{
		play(3);
		// 550 experience on stage 3 brings up the offer; unpaid, the game goes to the menu with
		// game_state 0, and continueGame resumes on stage 3.
		player().m_CurExperience = 550;
		runPayment();
		waitState(FishGame.S_MENU);
		assertEquals(0, FishGame.game_state);
		PaymentsActivity.setPay(true);
		continueGame();
		assertEquals(3, game().m_CurStageNum);
		player().m_CurExperience = 550;
		runPayment();
		frames(10);
		// Paid, the offer closes without the shop and play goes on in S_GAMING.
		assertFalse(shopOpen());
		assertEquals(0, FishGame.game_state);
		assertEquals(FishGame.S_GAMING, FishGame.m_State);
		passStage();
		rightKey();
		waitState(FishGame.S_MENU);
		// m_buy of 1 in the save file records the purchase once the stage is passed and play
		// returns to the menu.
		assertEquals(1, savedFile().m_MyCurData.m_buy);
	}
}
