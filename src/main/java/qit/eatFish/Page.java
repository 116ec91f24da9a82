/*
 * Models one menu or dialog page of the fish game. It holds a background picture, selectable
 * option pictures with their offsets, text strings with their offsets, and glyph arrays for digits
 * and letters. manageKey turns key flags and a touch point into a 1-based current option and an
 * exit flag, which stays set until Rebord clears it. render draws, in order, the background, help
 * or about text for the matching game state, surface-specific artwork, the options, the exit
 * picture and the strings. Before rendering, callers must supply the sprite sheets through
 * setBitMap, the fish through setMf for surface 4, and setT_ints for surface 0 outside the menu.
 */
package qit.eatFish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

import role.myMath;

public class Page {
	/**
	 * render reads dr_00, dr_10 and dr_20 from this fish only when the surface type is 4.
	 */
	public void setMf(MyFish mf) {
		this.myFish = mf;
	}

	private MyFish myFish;
	/**
	 * Sprite sheets indexed by render. Index 0 is used by surfaces 0, 2, 3 and 4, index 1 by
	 * surfaces 2 and 4 and by number strings, and index 2 only by surface 4.
	 */
	private Bitmap[] bitmaps = null;
	/**
	 * Horizontal shift added to m_x when drawing the background, the surface 1 options and the
	 * exit picture, and when hit-testing the no-select page area.
	 */
	public static int TRANSLATION = 110;
	/**
	 * Animation frame shared by surfaces 2 and 4. Each render advances it through 0, 1, 2, 3 and
	 * back to 0, and it is passed as the frame argument k.
	 */
	private int int_CG_count = 0;
	/**
	 * One value per option, passed to draw_D for surface 0 outside the menu and notice states. It
	 * needs at least as many entries as there are options.
	 */
	int[] t_ints = null;
	/**
	 * Selects which artwork render draws (cases 0 to 5). Value 3 is also checked during touch
	 * handling.
	 */
	private int m_nSurfaceType;

	private int go_count;
	private int m_OptionNum;
	private int m_nCusorPosIndex;
	private int m_Type;
	public ArrayList<MyPicture> m_Option;
	public ArrayList<Vector2D> m_OptionPos;
	/**
	 * Only element 0 is used. It holds the selected option numbered from 1, so it starts at 1 for
	 * the first option.
	 */
	private ArrayList<Integer> m_CurOption;
	private ArrayList<Vector2D> m_StringPos;
	private ArrayList<String> m_String;
	private ArrayList<MyPicture[]> m_Num;
	private ArrayList<MyPicture[]> m_Char;
	private MyPicture m_BGPicture;
	private MyPicture m_SelectObj;
	private boolean m_IsExit;
	private int m_x;
	private int m_y;
	private int m_Width;
	private int m_Height;
	/**
	 * Edge latches: a latch is set when its key is seen released and cleared after a press is
	 * handled, so a held key acts once per press.
	 */
	private boolean m_CanUp;
	private boolean m_CanDown;
	private boolean m_CanLeft;
	private boolean m_CanRight;
	private boolean m_CanEnter;
	private int m_NumWidth;
	private int m_NumHeigth;
	private MyPicture m_ExitPic;
	private int m_ExitX;
	private int m_ExitY;
	private Rect r_ExitPic;
	public static final int T_SINGLESELECT = 0;
	public static final int T_MULTISELECT = 1;
	public static final int T_NOSELECT = 2;
	private boolean m_IsOpenMusic;

	/**
	 * Width and height come from the background picture, or are 0 without one. The latches start
	 * false, so a key already held on the first manageKey call does nothing until it is released.
	 */
	public Page(MyPicture picture, int x, int y, int type, MyPicture select,
			MyPicture cusor, int nSelectType, int nSurfaceType) {

		m_nSurfaceType = nSurfaceType;
		m_nCusorPosIndex = nSelectType;

		m_Type = type;
		m_Option = new ArrayList<MyPicture>();
		m_OptionPos = new ArrayList<Vector2D>();
		m_CurOption = new ArrayList<Integer>();
		m_StringPos = new ArrayList<Vector2D>();
		m_String = new ArrayList<String>();
		m_Num = new ArrayList<MyPicture[]>();
		m_Char = new ArrayList<MyPicture[]>();
		m_BGPicture = picture;
		m_SelectObj = select;
		m_IsExit = false;
		m_x = x;
		m_y = y;

		if (m_BGPicture != null) {
			m_Width = m_BGPicture.getWidth();
			m_Height = m_BGPicture.getHeight();
		} else {
			m_Width = m_Height = 0;
		}
		m_CurOption.add(new Integer(1));

		m_CanUp = false;
		m_CanDown = false;
		m_CanLeft = false;
		m_CanRight = false;
		m_CanEnter = false;
		m_NumWidth = 0;
		m_NumHeigth = 0;
	}

	private FishGame m_FG;

	public void setFG(FishGame FG) {
		this.m_FG = FG;
	}

	public void setMusic(boolean Is) {
		this.m_IsOpenMusic = Is;
	}

	public void addNum(MyPicture[] numPicture) {
		m_Num.add(numPicture);
	}

	public void addChar(MyPicture[] charPicture) {
		m_Char.add(charPicture);
	}

	public boolean isExit() {
		return m_IsExit;
	}

	/**
	 * Clears the exit flag so the page can react to input again after the caller has handled the
	 * exit.
	 */
	public void Rebord() {
		m_IsExit = false;
	}

	public int getY() {
		return m_y;
	}

	public void setPos(int x, int y) {
		m_x = x;
		m_y = y;
	}

	public void addExitPic(MyPicture pic, int x, int y) {
		m_ExitPic = pic;
		m_ExitX = x;
		m_ExitY = y;

	}

	public int getStringLength() {
		return m_String.size();
	}

	/**
	 * Removes from both lists together so each string keeps its own position. An index at or past
	 * the end is ignored.
	 */
	public void removeString(int nIndex) {
		if (m_String.size() > nIndex) {
			m_String.remove(nIndex);
			m_StringPos.remove(nIndex);
		}
	}

	public void addString(String str, int x, int y) {

		m_String.add(str);
		Vector2D temp = new Vector2D(x, y);
		m_StringPos.add(temp);

	}

	/**
	 * Replaces an existing entry in place. Index 0 on an empty list appends instead. Any other
	 * index past the end is ignored: with one string, setString(2, ...) does nothing.
	 */
	public void setString(int nIndex, String str, int x, int y) {
		if (m_String.size() > nIndex) {
			m_String.set(nIndex, str);
			m_StringPos.set(nIndex, new Vector2D(x, y));
		}

		if (nIndex == 0) {

			if (m_String.size() == 0) {
				addString(str, x, y);
			}

		}

	}

	public void clearString() {
		m_String.clear();
		m_StringPos.clear();
	}

	public void addNum(int num) {
	}

	/**
	 * Options are refused on a no-select page, which returns false and stores nothing.
	 */
	public boolean addOption(MyPicture picture, int x, int y) {
		boolean flag = true;
		if (m_Type != T_NOSELECT) {
			m_Option.add(picture);
			Vector2D temp = new Vector2D(x, y);
			m_OptionPos.add(temp);
			return flag;
		}
		return false;
	}

	/**
	 * Returns -1 for a no-select page. removeOption then rejects every index, since any num of 0
	 * or more is at least -1.
	 */
	public int getOptionNum() {
		return ((m_Type == T_NOSELECT) ? -1 : m_Option.size());
	}

	public boolean removeOption(int num) {
		if (num < 0 || num >= getOptionNum()) {
			return false;
		}
		m_Option.remove(num);
		m_OptionPos.remove(num);
		return true;
	}

	public void clearOption() {
		m_Option.clear();
		m_OptionPos.clear();
	}

	public int getSingleCurOption() {
		return m_CurOption.get(0).intValue();
	}

	/**
	 * Returns the live list itself, so changes made by the caller change the page's selection.
	 */
	public ArrayList<Integer> getMultiCurOption() {
		return m_CurOption;
	}



	public void setCurOption(int nStageIndex) {
		m_CurOption.set(0, new Integer(nStageIndex));
	}
	


	/**
	 * Called once per frame with the current key states and touch point. It updates the latches,
	 * handles at most one key press, then hit-tests the touch against each option or the exit
	 * area.
	 */
	public void manageKey(boolean up, boolean down, boolean left, boolean right,
			boolean enter, int touchX, int touchY, boolean contro) {
		if (!up) {
			m_CanUp = true;
		}
		if (!down) {
			m_CanDown = true;
		}
		if (!left) {
			m_CanLeft = true;
		}
		if (!right) {
			m_CanRight = true;
		}
		if (!enter) {
			m_CanEnter = true;
		}

		int curOption = m_CurOption.get(0).intValue();
		int p;
		// Sets the limit for moving down. With 4 options and contro false, down stops at 4; with
		// contro true it stops at 2 whatever the option count.
		if (!contro) {
			p = m_Option.size();
		} else {
			p = 2;
		}

		// Only the first pressed key is handled, in the order up, down, left, right, enter. Left
		// moves without a sound, and right is capped at 2.
		if (m_Type == T_SINGLESELECT) {
			if (up && m_CanUp) {

				if (curOption > 1) {
					m_CurOption.set(0, new Integer(--curOption));
					FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);

				}

				m_CanUp = false;
			} else if (down && m_CanDown) {
				if (curOption < p) {
					m_CurOption.set(0, new Integer(++curOption));
					FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);
				}
				m_CanDown = false;
			} else if (left && m_CanLeft) {

				if (curOption > 1) {
					m_CurOption.set(0, new Integer(--curOption));
				}
				m_CanLeft = false;
			} else if (right && m_CanRight) {
				if (curOption < 2) {
					m_CurOption.set(0, new Integer(++curOption));
					FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);
				}
				m_CanRight = false;
			} else if (enter && m_CanEnter) {
				// Enter exits only when the selection lies within 1..option count, so an empty
				// page never exits by key.
				if (curOption >= 1 && curOption <= getOptionNum()) {
					m_IsExit = true;
					FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);
				}
				m_CanEnter = false;
			}

			// The touch test runs even after a key was handled. The first option whose box holds
			// the touch becomes the selection, sets exit and ends the call. Boxes are offset by
			// m_x and m_y but not by TRANSLATION.
			int len = m_Option.size();
			for (int i = 0; i < len; i++) {
				MyRect rect;
				Vector2D pos = m_OptionPos.get(i);

				// On the main menu the hit box takes its size from int_nd. Otherwise it comes from
				// int_d.
				if (FishGame.m_State == FishGame.S_MENU) {
					rect = new MyRect((int) pos.m_x + m_x, (int) pos.m_y + m_y,
							(int) pos.m_x + m_x + Menu_int.int_nd[0][2],
							(int) pos.m_y + m_y + Menu_int.int_nd[0][3]);
				} else {
					rect = new MyRect((int) pos.m_x + m_x, (int) pos.m_y + m_y,
							(int) pos.m_x + m_x + Menu_int.int_d[0][2],
							(int) pos.m_y + m_y + Menu_int.int_d[0][3]);

				}

				MyRect temp = new MyRect(touchX, touchY, touchX, touchY);

				if (rect.isContain(temp)) {

					if (m_nSurfaceType == 3) {

						if (i == 0) {
							m_CurOption.set(0, new Integer(i + 1));
							m_IsExit = true;
							FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);
							return;

						}

					}
					m_CurOption.set(0, new Integer(i + 1));
					m_IsExit = true;
					FishGame.m_Music.play(FishGame.CURSOR_MOVE, 0);
					return;
				}
			}
		} else if (m_Type == T_NOSELECT) {


			// On a no-select page, exit comes from a touch in the exit picture, a touch in the
			// page or fixed area when there is no exit picture, or an enter press.
			if (m_ExitPic == null)

			{
				if (FishGame.m_State == FishGame.S_ABOUT
						|| FishGame.m_State == FishGame.S_HELP) {

					// On the about and help pages only a fixed 54x40 area closes the page. It sits
					// 270 px right of the shifted page origin and 200 px down. All bounds are
					// strict, so touches on the edge miss.
					if (m_x + Page.TRANSLATION + 270 < touchX
							&& touchX < m_x + Page.TRANSLATION + 270 + 54
							&& m_y + 200 < touchY && touchY < m_y + 200 + 40) {
						m_IsExit = true;
						return;
					}
				} else if (m_x + Page.TRANSLATION < touchX
						&& touchX < m_x + Page.TRANSLATION + m_Width
						&& m_y < touchY && touchY < m_y + m_Height)
					m_IsExit = true;

			} else {

				if (m_ExitX < touchX
						&& touchX < m_ExitX + m_ExitPic.getWidth()
						&& m_ExitY < touchY
						&& touchY < m_ExitY + m_ExitPic.getHeight()) {
					m_IsExit = true;
				}

			}

			// Enter also uses its latch here, so holding enter triggers the exit once.
			if (enter && m_CanEnter) {
				m_IsExit = true;
				m_CanEnter = false;
			}

		}

	}

	public void setT_ints(int[] t_ints) {
		this.t_ints = t_ints;

	}

	/**
	 * Draws one frame. It relies on the fields set up by the constructor and setters, and it
	 * advances the animation counter for surfaces 2 and 4.
	 */
	public void render(Canvas c) {

		if (m_BGPicture != null) {

			m_BGPicture.drawPic(c, m_x + Page.TRANSLATION, m_y, m_x + m_Width
					+ Page.TRANSLATION, m_y + m_Height);
		}


		if (FishGame.m_State == FishGame.S_HELP) {

			String s_Help[] = {

			"帮助说明:贪吃鱼是一款 休闲益智类游戏，",

			"操作说明：", "点击屏幕主角向该目标移动",
					"或者切换重力控制 ,或者使用轨迹球", "主角变身鲨鱼可吃剑鱼",
					"主角变身剑鱼可吃电鳐", "主角变身电鳐吃电鲨鱼", "变身后无视3级鱼的等级"

			};

			// Lines before FishGame.help_count are skipped. Line i is drawn at m_y + 60 + 20*i, so
			// remaining lines keep their rows.
			for (int i = FishGame.help_count; i < s_Help.length; i++) {
				Paint p = new Paint();
				p.setColor(Color.WHITE);

				c.drawText(s_Help[i], m_x + Page.TRANSLATION + 30, m_y + 20
						* 3 + 20 * i, p);

			}
		}

		if (FishGame.m_State == FishGame.S_ABOUT) {

			String s_About[] = {

			"游戏名称: 贪吃鱼        游戏类型:益智",

			"游戏版本:1.00.0",

			"示例游戏 工作室",

			"客服电话:000-00000000",

			"客服邮箱:service@studio.example",

			"免责声明:本游戏 的版权归示例游",

			"戏工作室所有，游 戏中的文字、图片等内",

			"容均为游戏版 权所有者的个人态度或立",

			"场，UC平台对此不承担任何法律责任。"

			};

			// Same layout as the help text, starting from FishGame.about_c.
			for (int i = FishGame.about_c; i < s_About.length; i++) {
				Paint p = new Paint();
				p.setColor(Color.WHITE);

				c.drawText(s_About[i], m_x + Page.TRANSLATION + 30, m_y + 20
						* 3 + 20 * i, p);

			}
		}

		m_OptionNum = m_Option.size();
		int curOption;
		MyPicture temp;
		Vector2D pos;
		MyPicture selectObj;
		pos = new Vector2D(0, 0);

		switch (m_nSurfaceType) {
		case 0:

			break;
		case 1:

			break;
		case 2:
			break;

		case 3:
			break;
		case 4:
			// Each save/clip/draw/restore group copies one region of sheet 1: the canvas is
			// clipped to the target rectangle and the whole sheet is drawn shifted. For example,
			// the third group clips 85x35 at (w/2-135, m_y+195) and draws the sheet at (w/2-136,
			// m_y+193), so the region starting at (1,2) lands there.
			c.save();
			c.clipRect((c.getWidth() - bitmaps[1].getWidth()) / 2, m_y + 160
					- 30 - 70, (c.getWidth() + bitmaps[1].getWidth()) / 2, m_y
					+ 160 - 30 + 216);
			c.drawBitmap(bitmaps[1], (c.getWidth() - bitmaps[1].getWidth()) / 2,
					m_y + 160 - 30 - 73 - 70, null);
			c.restore();
			c.save();
			c.clipRect(c.getWidth() / 2 + 25, m_y + 205, c.getWidth() / 2 + 25
					+ 9, m_y + 205 + 17);
			c.drawBitmap(bitmaps[1], c.getWidth() / 2 + 25 - 78, m_y + 205 - 17,
					null);
			c.restore();
			c.save();
			c.clipRect(c.getWidth() / 2 - 135, m_y + 195, c.getWidth() / 2 - 135
					+ 85, m_y + 195 + 35);
			c.drawBitmap(bitmaps[1], c.getWidth() / 2 - 135 - 1, m_y + 195 - 2,
					null);
			c.restore();
			c.save();
			c.clipRect(c.getWidth() / 2 - 135, m_y + 235, c.getWidth() / 2 - 135
					+ 86, m_y + 235 + 34);
			c.drawBitmap(bitmaps[1], c.getWidth() / 2 - 135 - 2, m_y + 235 - 38,
					null);
			c.restore();

			// Animated piece centred horizontally. The counter below then cycles it 0, 1, 2, 3, 0.
			this.play_CG(c, bitmaps[2], c.getWidth() / 2,
					m_y + 165 - 104, 0, this.int_CG_count);

			if (this.int_CG_count < 3) {
				this.int_CG_count++;
			} else
				this.int_CG_count = 0;
			// Each fish image is drawn only when it exists.
			if(myFish.dr_00 != null){
				myFish.dr_00.Show(c, null, c.getWidth()/2-130, m_y+95, 0,0,1,null);
			}
			if(myFish.dr_10 != null){
				myFish.dr_10.Show(c, null, c.getWidth()/2+10, m_y+85, 0,0,1,null);
			}
			if(myFish.dr_20 != null){
				myFish.dr_20.Show(c, null, c.getWidth()/2-130, m_y+135, 0,0,1,null);
			}
			Menu_int.draw_cmd(c, bitmaps[0], 2);

			Menu_int.draw_cmd(c, bitmaps[0], 1);

			break;

		case 5:
			break;

		}

		if (m_OptionNum > 0) {
			curOption = m_CurOption.get(0).intValue();
			temp = m_Option.get(0);
			// A selection past the last position leaves pos at (0,0).
			if (curOption <= m_OptionPos.size()) {
				pos = m_OptionPos.get(curOption - 1);
				selectObj = m_Option.get(curOption - 1);

			}

			switch (m_nSurfaceType) {
			case 0:

				// On the main menu and the notice page every option is drawn in style 0. The first
				// option is then drawn again 2 px lower in style 1.
				if (FishGame.m_State == FishGame.S_MENU
						|| FishGame.m_State == FishGame.S_NOTICE)
				{
					for (int i = 0; i < m_OptionNum; i++) {
						pos = m_OptionPos.get(i);
						Menu_int.draw_nMenu(c, bitmaps[0], (int) pos.m_x,
								(int) pos.m_y + m_y, 0);

					}

					pos = m_OptionPos.get(0);

					Menu_int.draw_nMenu(c, bitmaps[0], (int) pos.m_x,
							(int) pos.m_y + m_y + 2, 1);

				} else {
					for (int i = 0; i < m_OptionNum; i++) {
						pos = m_OptionPos.get(i);
						// Styles alternate by index: options 0 and 2 use style 0, option 1 uses
						// style 1.
						int t = i % 2;


						Menu_int.draw_D(c, bitmaps[0], (int) pos.m_x,
								(int) pos.m_y + m_y, t, t_ints[i]);

					}

				}

				break;
			case 1:
				for (int i = 0; i < m_OptionNum; i++) {
					pos = m_OptionPos.get(i);
					temp = m_Option.get(i);
					temp.drawPic(c, (int) pos.m_x + m_x+TRANSLATION, (int) pos.m_y
							+ m_y, (int) pos.m_x + m_x + temp.getWidth()+TRANSLATION,
							(int) pos.m_y + m_y + temp.getHeight());
				}
				break;
			case 2:

				// Surface 2 needs at least two option positions. It draws them with fixed style
				// and value pairs (0, 5) and (1, 6); only the first adds m_x.
				pos = m_OptionPos.get(0);
			
				Menu_int.draw_D(c, bitmaps[0], (int) pos.m_x + m_x,
						(int) pos.m_y + m_y, 0, 5);
				pos = m_OptionPos.get(1);
				Menu_int.draw_D(c, bitmaps[0], (int) pos.m_x, (int) pos.m_y
						+ m_y, 1, 6);



				// Runs the same four-frame animation as surface 4, centred on the canvas and
				// shifted by m_y.
				play_LS(c, bitmaps[1], c.getWidth() / 2,
						c.getHeight() / 2 + m_y, 0, this.int_CG_count);
				if (this.int_CG_count < 3) {
					this.int_CG_count++;
				} else
					this.int_CG_count = 0;

				break;

			case 3:

				for (int i = 0; i < m_OptionNum; i++) {
					pos = m_OptionPos.get(i);
					switch (i) {

					case 0:

						// Option 0 shows style 1 when music is on and style 0 when it is off.
						// Option 1 always uses style 2, and later options draw nothing.
						if (!m_IsOpenMusic) {
							Menu_int.draw_music(c, bitmaps[0], pos.m_x + m_x,
									pos.m_y + m_y, 0, 0);

						} else {
							Menu_int.draw_music(c, bitmaps[0], pos.m_x + m_x,
									pos.m_y + m_y, 1, 0);

						}
						break;
					case 1:
						Menu_int
								.draw_music(c, bitmaps[0], pos.m_x + m_x,
										pos.m_y + m_y, 2, 0);

						break;
					}

				}
				break;

			case 5:

				break;

			}
			
		}
		if (m_ExitPic != null) {
			
			// Drawn shifted by TRANSLATION, like the background.
			m_ExitPic.drawPic(c, m_ExitX + Page.TRANSLATION, m_ExitY, m_ExitX
					+ m_ExitPic.getWidth() + Page.TRANSLATION, m_ExitY + m_ExitPic.getHeight());
		}

		int stringNum = m_String.size();
		for (int i = 0; i < stringNum; i++) {
			Vector2D strI = m_StringPos.get(i);
			// Every string is parsed as an int before the per-surface switch, so each string must
			// be a valid decimal integer or render throws.
			int num = Integer.parseInt(m_String.get(i));
			
			switch (this.m_nSurfaceType) {
			case 0:

				break;
			case 1:
				
				break;
			case 2:
				
				break;
			case 3:
				break;

			case 4:
				
				
				
				// Surface 4 draws the parsed number from sheet 1 without the m_x or TRANSLATION
				// shift.
				myMath.draw_Num(c, bitmaps[1], 1, num, (int) strI.m_x,
						(int) (strI.m_y + m_y), null);

				break;
			case 5:

				break;
			

			}
			// Other pages with number pictures draw their strings with them, placed like the
			// background.
			if (m_nSurfaceType != 4 && m_Num.size() > 0)
			{
				DrawText(c, m_String.get(i), strI.m_x + m_x + TRANSLATION, strI.m_y + m_y, 0);
			}
			
		}
	}

	/**
	 * Draws a string glyph by glyph. Digits come from a number set chosen by change %
	 * m_Num.size(), and change grows when a letter follows digits. With two sets, "12a34" draws 1
	 * and 2 from set 0 and 3 and 4 from set 1. Letters always use m_Char.get(0), with upper and
	 * lower case sharing indices. Digits and capitals are placed at glyph width times i, lowercase
	 * at 8 times i.
	 */
	private void DrawText(Canvas c, String str, float x, float y, int interval) {
		int len = str.length();
		int change = 0;
		int tempWidth, tempHeight;
		boolean bIsChanged = false;
		MyPicture[] temppic;
		int cind;

		int num2 = m_Num.size();
		for (int i = 0; i < len; i++) {
			if (str.charAt(i) >= '0' && str.charAt(i) <= '9') {
			
				
				temppic = m_Num.get(change % num2);
				tempWidth = temppic[str.charAt(i)-'0'].getWidth();
				tempHeight = temppic[str.charAt(i)-'0'].getHeight();
				temppic[str.charAt(i)-'0'].drawPic(c, tempWidth * i + (int) x,
						(int) y, tempWidth * i + (int) x + tempWidth, (int) y
								+ tempHeight);
				bIsChanged = true;
			} else if (str.charAt(i) >= 'a' && str.charAt(i) <= 'z') {
				if (bIsChanged) {
					change++;
				}
				cind = str.charAt(i) - 'a';

				temppic = m_Char.get(0);
				tempWidth = temppic[str.charAt(i) - 'a'].getWidth();
				tempHeight = temppic[str.charAt(i) - 'a'].getHeight();
				temppic[str.charAt(i) - 'a'].drawPic(c, i * 8 + (int) x,
						(int) y, i * 8 + (int) x + tempWidth, (int) y
								+ tempHeight);

				bIsChanged = false;
			} else if (str.charAt(i) >= 'A' && str.charAt(i) <= 'Z') {
				if (bIsChanged) {
					change++;
				}
				temppic = m_Char.get(0);
				tempWidth = temppic[str.charAt(i) - 'A'].getWidth();
				tempHeight = temppic[str.charAt(i) - 'A'].getHeight();
				temppic[str.charAt(i) - 'A'].drawPic(c, tempWidth * i
						+ (int) x, (int) y, tempWidth * i + (int) x
						+ tempWidth, (int) y + tempHeight);
				bIsChanged = false;
			}
		}
	}
	
	
	
	/**
	 * Draws frame k of a two-piece sprite; s must be 0. count maps k to a row of xy. Each xy entry
	 * names a source rectangle in init (x, y, w, h) and an offset from (x, y). For k=1, piece 2 is
	 * clipped 66x70 at (x-76, y-70), and the sheet is drawn at (x-78, y-143) so that source (2,73)
	 * fills the clip. Frames 0 and 2 are identical.
	 */
	private void play_CG(Canvas c, Bitmap W9Img,int x,int y,int s,int k) {
		final int init[][] = {
		{ 1, 1, 70, 70 }, { 73, 1, 70, 70 }, { 2, 73, 66, 70 },
				{ 74, 73, 66, 70 }, { 1, 145, 70, 66 }, { 73, 145, 70, 66 } };
		final int xy[][][] = {
		{ { 0, -78, -70 }, { 1, 8, -70 } },
				{ { 2, -76, -70 }, { 3, 10, -70 } },
				{ { 0, -78, -70 }, { 1, 8, -70 } },
				{ { 4, -78, -68 }, { 5, 8, -68 } } };
		final int count[][] = { { 0, 1, 2, 3 } };
		for (int i = 0; i < xy[count[s][k]].length; i++) {
			c.save();
			c
					.clipRect(
							xy[count[s][k]][i][1] + x,
							xy[count[s][k]][i][2] + y,
							xy[count[s][k]][i][1] + x
									+ init[xy[count[s][k]][i][0]][2],
							xy[count[s][k]][i][2] + y
									+ init[xy[count[s][k]][i][0]][3]);
			c.drawBitmap(W9Img, xy[count[s][k]][i][1] + x
					- init[xy[count[s][k]][i][0]][0], xy[count[s][k]][i][2] + y
					- init[xy[count[s][k]][i][0]][1], null);
			c.restore();
		}
	}
	
	/**
	 * Uses the same tables and clipped drawing as play_CG. It is called for surface 2 with the
	 * shared frame counter.
	 */
	private void play_LS(Canvas c, Bitmap W9Img,int x,int y,int s,int k) {
		final int init[][] = {
		{ 1, 1, 70, 70 }, { 73, 1, 70, 70 }, { 2, 73, 66, 70 },
				{ 74, 73, 66, 70 }, { 1, 145, 70, 66 }, { 73, 145, 70, 66 } };
		final int xy[][][] = {
		{ { 0, -78, -70 }, { 1, 8, -70 } },
				{ { 2, -76, -70 }, { 3, 10, -70 } },
				{ { 0, -78, -70 }, { 1, 8, -70 } },
				{ { 4, -78, -68 }, { 5, 8, -68 } } };
		final int count[][] = { { 0, 1, 2, 3 } };
		for (int i = 0; i < xy[count[s][k]].length; i++) {
			c.save();
			c
					.clipRect(
							xy[count[s][k]][i][1] + x,
							xy[count[s][k]][i][2] + y,
							xy[count[s][k]][i][1] + x
									+ init[xy[count[s][k]][i][0]][2],
							xy[count[s][k]][i][2] + y
									+ init[xy[count[s][k]][i][0]][3]);
			c.drawBitmap(W9Img, xy[count[s][k]][i][1] + x
					- init[xy[count[s][k]][i][0]][0], xy[count[s][k]][i][2] + y
					- init[xy[count[s][k]][i][0]][1], null);
			c.restore();
		}
	}
	
	/**
	 * Keeps a reference to the caller's array, so later changes to its elements show up in render.
	 */
	public void setBitMap(Bitmap[]bmp)
	{
		this.bitmaps = new Bitmap[bmp.length];
		this.bitmaps=bmp;
	}
}
