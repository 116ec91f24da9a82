/*
 * Animates a group of bubbles that rise from a spawn point until they pass above the scene's Y
 * value. reBorn fills the position list and switches to VISIBLE. Each logic call then advances
 * m_Frame, which reveals one more bubble every m_Time frames, and moves the revealed bubbles;
 * render draws that same revealed subset. Once the list is empty the state returns to DISAPEAR,
 * and logic and render do nothing until reBorn runs again.
 */
package qit.eatFish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

public class Bubble {
	
    /**
     * Sprite sheet holding the three bubble sizes that clipRects cuts out.
     */
    private Bitmap m_SwimPic;

    private int m_State; // 状态
       

    /**
     * Positions are relative to the scene; render adds the scene's X and Y to get canvas
     * coordinates.
     */
    private ArrayList<Vector2D> m_Postion; // 位置

    
    private int m_Frame; // 帧数，除以m_Time为已显示的气泡数
    private int m_Time; // 每个气泡出现间隔的帧数
    
   
	
    private Vector2D m_Speed;
    
    private Context m_Context;

    private int m_SpeedSize; // 移动的像素

    private int m_CurFrame; // 当前帧

    private int m_SwimFrame; // 移动帧

    private Scene m_CurScene; // 当前场景

    

    public Bubble(Bitmap swim, Scene scene, Context c) {
    	m_Context = c;
        m_CurFrame = 0;
        m_SwimPic = swim;
        m_Postion = new ArrayList<Vector2D>();
        m_Speed = new Vector2D();
        m_CurScene = scene;
        m_State = DISAPEAR;

        initData();
    }

    

    public void initMusic( int one, int nextNull  )
    {
    }
    
    
    public int getState() {
        return m_State;
    }

    public static final int DISAPEAR = 0;

  

    public static final int VISIBLE = 1;

    
    private void initData() {
    
        m_SpeedSize = 2;
        
        m_Speed.m_x = 0;
        m_Speed.m_y = -m_SpeedSize;
    }

    private void changeState( int state ) {
        m_CurFrame = 0;
        m_State = state;
    }

    /**
     * The row index is a bubble's pp_count, 0 to 2, chosen at random in reBorn.
     */
    int[][] clipRects = { { 24, 38, 12, 12 }, { 1, 34, 18, 18 }, { 1, 1, 30, 30} }; // 数组里面，第一个是
																			// x，第二个是y，第三个是SRCWight；第四个是hheight。

    private void move() {
        int len = m_Postion.size();
        for ( int i = 0; i < m_Frame / m_Time && i < len; i++ ) {
            m_Postion.get( i ).m_x += m_Speed.m_x;
            // Speed scales with list position: the first revealed bubble rises 2 pixels a frame,
            // the second 4 and the third 6.
            m_Postion.get( i ).m_y += m_Speed.m_y * ( i + 1);

            if ( m_Postion.get( i ).m_y < m_CurScene.getY() ) {
                // Removal shifts later entries down one slot, so i and len step back to visit the
                // shifted entry.
                m_Postion.remove( i );
                i--;
                len--;
            }

        }
        
        if ( ( m_Postion.size() == 0 ) )
            changeState( DISAPEAR );
    }

    /**
     * Adds num bubbles at x plus a random offset below num*5, which is 0 to 19 for num 4. time
     * must be positive, since move and render divide by it.
     */
    public void reBorn( int x, int y, int num, int time ) {

        Random r = new Random();
        for ( int i = 0; i < num; i++ ) {
            int xx = r.nextInt(num * 5);
            xx += x;
            Vector2D temp = new Vector2D( xx, y );
            temp.pp_count = r.nextInt(3);
            m_Postion.add(temp);

        }

        m_Time = time;
        // Restarting the count hides every bubble again; with time 10, two bubbles show after 25
        // frames.
        m_Frame = 0;
        changeState( VISIBLE );

    }

    public void logic() {
        switch ( m_State ) {
        case DISAPEAR:
            break;
        case VISIBLE:
            m_Frame++;
            m_CurFrame++;
            if ( m_CurFrame >= m_SwimFrame ) {
                changeState( VISIBLE );
            }
            move();

            break;
        default:
            break;
        }
    }

 
    public void render(Canvas c) {
        switch (m_State) {
        case DISAPEAR:
            break;
        case VISIBLE:
            int len = m_Postion.size();

            for (int i = 0; i < m_Frame / m_Time && i < len; i++) {
                int x = (int) m_Postion.get(i).m_x + m_CurScene.getX();
                int y = (int) m_Postion.get(i).m_y + m_CurScene.getY();
                int n = m_Postion.get(i).pp_count;
               
                
                {
                    c.save();
                    // Clipping to the sprite's size and shifting the sheet by the sprite's offset
                    // leaves only that sprite at (x, y); for row 1 the sheet is drawn at (x-1,
                    // y-34).
                    c.clipRect(x, y, x + clipRects[n][2], y + clipRects[n][3]);
                    c.drawBitmap( m_SwimPic,
                            ( x - clipRects[n][0] ),
                            ( y - clipRects[n][1] ),
                            null );
                    // Restoring drops this clip so it does not narrow the next bubble's clip.
                    c.restore();

                }
            }

            break;
        }
    }
}
