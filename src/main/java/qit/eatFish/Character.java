/*
 * Base for game objects: subclasses supply Canvas drawing and a per-frame logic step that takes an
 * int.
 */
package qit.eatFish;

import android.graphics.Canvas;

public abstract  class Character
{
    public abstract void render( Canvas c );
    
    public abstract void logic( int vertical );

	
}
