/*
 * Reacts to Box2D contacts for a GameScene, all of it in beginContact. The listener reads each
 * body's user data as a String map, matches the pair of "type" values, and then plays hit sounds,
 * redirects or kills balls, scores player hits, or makes the player sick on a durian. Ball objects
 * are resolved by looking up fixture B's body among mGame.mBalls. It reads and writes the scene's
 * isover, isSick and isDragReady flags. Delayed changes are made through one-shot TimerHandlers
 * registered on the scene.
 */
package com.renvato.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.miderex.activity.GameActivity;
import com.renvato.manager.SFXManager;
import com.renvato.tiledmap.Ball;

import java.util.HashMap;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class WorldContact implements ContactListener
{
	protected final GameActivity mParent;
	protected final GameScene mGame;
	
    public WorldContact(final GameActivity pParent,final GameScene game)
    {
    	mParent= pParent;
    	mGame=game;
    }

    /**
     * True only when both actual types are non-null, the pair equals the expected pair in either
     * order, and Box2D reports the contact as touching. For example, actual ("ball","wall")
     * against expected ("wall","ball") matches through the swapped check.
     */
    public boolean isTouching(final Contact pContact,final String pActualA, final String pExpectedA,final String pActualB, final String pExpectedB)
    {
        return ( pActualA != null) && (pActualB != null) && (((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB))|| (pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB)))) && pContact.isTouching();
    }

    /**
     * Fixture A's map is checked first, so A's value wins when both maps hold the key. Returns
     * null when neither map does.
     */
    public String findUserData(HashMap<String, String> dataA,HashMap<String, String> dataB,String pKey){
        if(dataA.containsKey(pKey))
                return dataA.get(pKey);
        else if(dataB.containsKey(pKey))
                return dataB.get(pKey);
        else return null;
    }
    
    @Override
    public void beginContact(final Contact pContact)
    {	
        // Both bodies must carry HashMap user data. With null user data, the dataA.get or
        // dataB.get calls below throw.
        final HashMap<String, String> dataA = (HashMap<String, String>) pContact.getFixtureA().getBody().getUserData();
        final HashMap<String, String> dataB = (HashMap<String, String>) pContact.getFixtureB().getBody().getUserData();
        // Every branch treats fixture B's body as the ball, for lookups and for velocity changes
        // alike.
        final Body bodyB=pContact.getFixtureB().getBody();
        
        // At most one branch of this else-if chain runs per contact. During the game-over state or
        // sickness, ball and gold-ball contacts are ignored.
        if (isTouching(pContact, dataA.get("type"), "wall", dataB.get("type"), "ball") && !mGame.isover&&!mGame.isSick) 
        {
        	if(bodyB.getUserData() != null&&findTouchedItem(pContact, bodyB).isDead()==false)
        	{
        		SFXManager.playsHit1(1f, 1f);
               
                // The relative velocity at the first manifold point is A's velocity minus B's.
                final Vector2 mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
                final Vector2 mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
                mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
                
                
				// An impact slower than 8 units marks the ball dead, though its velocity is still
				// set below. For example, a relative velocity of (3,-4) has length 5 and kills the
				// ball.
				if(mScratchVector2.len()<8.0f)
				{
					findTouchedItem(pContact, bodyB).setDead(true);									
				}
					
				
				 // The new velocity is -(vA - vB) = vB - vA, with the vertical part cut to 40%.
				 // Against a motionless wall, a ball moving at (5,-10) leaves at (5,-4).
				 bodyB.setLinearVelocity(-mScratchVector2.x,-mScratchVector2.y*0.4f);		
        	}
	
        } 
        else  if (isTouching(pContact, dataA.get("type"), "wall", dataB.get("type"), "goldball")&&!mGame.isover&&!mGame.isSick)
        {
        	if(bodyB.getUserData() != null&&findTouchedItem(pContact, bodyB).isDead()==false)
        	{
        		SFXManager.playsHit1(1f, 1f);
        		
                final Vector2 mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
                final Vector2 mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
                mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));    
                
				if(mScratchVector2.len()<8f)
				{
					findTouchedItem(pContact, bodyB).setDead(true);					
					
				}
					
				bodyB.setLinearVelocity(-mScratchVector2.x,-mScratchVector2.y*0.4f);
        		
        	}	
        }
        else  if (isTouching(pContact, dataA.get("type"), "wall", dataB.get("type"), "durian")&&!mGame.isover)
        {
        	// A durian hitting a wall is marked touched at once, so repeat contacts skip it, and
        	// it dies 0.1 s later. Unlike the ball branches, this one does not check isSick.
        	Ball findball=findTouchedItem(pContact, bodyB);
        	
        	if(bodyB.getUserData() != null&&findball!=null&&findball.isDead()==false&&!findball.isFlying()&&!findball.isTouched())
        	{
        		SFXManager.playsHit1(1f, 1f);
        		
        		findball.setTouched(true);	
        		
        		mGame.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            		@Override
        			public void onTimePassed(final TimerHandler pTimerHandler)	{	
        				findball.setDead(true);
            		}            		
        			
        		}));
        		        		
        	}	
        }
        else  if (isTouching(pContact, dataA.get("type"), "wall2", dataB.get("type"), "ball")&&!mGame.isover&&!mGame.isSick)
        {	
        	SFXManager.playsHit1(1f, 1f);
        }
        else  if (isTouching(pContact, dataA.get("type"), "wall2", dataB.get("type"), "goldball")&&!mGame.isover&&!mGame.isSick)
        {	
        	SFXManager.playsHit1(1f, 1f);	
        }
        else  if (isTouching(pContact, dataA.get("type"), "wall2", dataB.get("type"), "durian")&&!mGame.isover)
        {	
        	SFXManager.playsHit1(1f, 1f);
        }
        else  if (isTouching(pContact, dataA.get("type"), "player", dataB.get("type"), "ball")&&!mGame.isover&&!mGame.isSick)
        {
        	
        	// A player hit on a ball scores once and updates the player by 1. touched blocks
        	// further scoring from the same ball until it is cleared after 0.3 s.
        	final Ball findball=findTouchedItem(pContact, bodyB);
        	
        	if(bodyB.getUserData() != null&&findball!=null&&findball.isDead()==false&&!findball.isFlying()&&!findball.isTouched())
        	{
        			     
        	   SFXManager.playsHit1(1f, 1f);
               mGame.updatePlayer(1);
               
           	   findball.setTouched(true);
           	   findball.addScore();
           	   
           	   mGame.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
               	@Override
    			public void onTimePassed(final TimerHandler pTimerHandler)	{	
    				
    				findball.setTouched(false);	
               	}            		
    			
           	   }));
           	   
        	}        
        }
        else  if (isTouching(pContact, dataA.get("type"), "player", dataB.get("type"), "goldball")&&!mGame.isover&&!mGame.isSick)
        {
        	final Ball findball=findTouchedItem(pContact, bodyB);
        	
        	if(bodyB.getUserData() != null&&findball!=null&&findball.isDead()==false&&!findball.isFlying()&&!findball.isTouched())
        	{
        	   SFXManager.playsHit1(1f, 1f);
        	   
               mGame.updatePlayer(1);
              
           	   findball.setTouched(true);
           	   findball.addScore();
          	   mGame.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
               	@Override
    			public void onTimePassed(final TimerHandler pTimerHandler)	{	
    				
    				findball.setTouched(false);	
               	}            		
    			
	       	   }));
           	   
        	}        
        }
        else  if (isTouching(pContact, dataA.get("type"), "player", dataB.get("type"), "durian")&&!mGame.isover&&!mGame.isSick)
        {
        	// A durian hit makes the player sick for 1.9 s: dragging is disabled and every branch
        	// gated on isSick is skipped. The durian dies at 0.8 s, and at 1.9 s the flags are
        	// restored and healthPlayer runs.
        	Ball findball=findTouchedItem(pContact, bodyB);
        	
        	if(bodyB.getUserData() != null&&findball!=null&&findball.isDead()==false&&!findball.isTouched()&&!findball.isFlying())
        	{
        		     	  
        		SFXManager.playsHit2(1f, 1f);
        		SFXManager.playsSick(1f, 0.3f);
        		
        		
        		findball.setTouched(true);	
        		
        	   mGame.isSick=true;
        	   mGame.isDragReady=false;
        	   mGame.sickPlayer();
        	   
        	   mGame.registerUpdateHandler(new TimerHandler(0.8f, new ITimerCallback() {
           		@Override
    			public void onTimePassed(final TimerHandler pTimerHandler)	{	
           			
           			findball.setDead(true);
           			
           		}       		
    			
        	   }));
        	   
        	   mGame.registerUpdateHandler(new TimerHandler(1.9f, new ITimerCallback() {
           		@Override
    			public void onTimePassed(final TimerHandler pTimerHandler)	{	
           			
        		   mGame.isDragReady=true;
        		   mGame.isSick=false;
        		   mGame.healthPlayer();
           			
           		}       		
    			
        	   }));
       	   
        	}        
        }		
        
        // This is a separate if after the chain. wall3 damps the horizontal part instead of the
        // vertical one and never marks a ball dead.
        if (isTouching(pContact, dataA.get("type"), "wall3", dataB.get("type"), "ball")&&!mGame.isover&&!mGame.isSick)
        {
        	if(bodyB.getUserData() != null&&findTouchedItem(pContact, bodyB).isDead()==false)
        	{
        	    SFXManager.playsHit1(1f, 1f);
        	    
                final Vector2 mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
                final Vector2 mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
                mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
                
				
				 // For example, with a motionless wall, a ball moving at (10,-6) leaves at (4,-6).
				 bodyB.setLinearVelocity(-mScratchVector2.x*0.4f,-mScratchVector2.y);		
        	}
	
        } 
        else if (isTouching(pContact, dataA.get("type"), "wall3", dataB.get("type"), "goldball")&&!mGame.isover&&!mGame.isSick)
        {
        	if(bodyB.getUserData() != null&&findTouchedItem(pContact, bodyB).isDead()==false)
        	{
        		SFXManager.playsHit1(1f, 1f);
        		
                final Vector2 mScratchVector1 = pContact.getWorldManifold().getPoints()[0];
                final Vector2 mScratchVector2 = pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
                mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));    

				bodyB.setLinearVelocity(-mScratchVector2.x*0.4f,-mScratchVector2.y);
        		
        	}	
        }
    }
    
	/**
	 * The pBody parameter is ignored, and fixture B's body is used instead. Each ball's hashCode
	 * digits are searched for in the user data text. The loop does not break, so the highest
	 * matching index wins, and null is returned when nothing matches or the user data is null.
	 */
	private Ball findTouchedItem(final Contact pContact, final Body pBody) {
		Ball ret=null;
		final Body body = pContact.getFixtureB().getBody();
		
        if(body.getUserData() != null)
        {
        	int indexTouched=-1;
        	for(int i=0;i< mGame.mBalls.size();i++)
        	{
        		if(body.getUserData().toString().contains(String.valueOf(mGame.mBalls.get(i).hashCode())))
        			indexTouched=i;
        	}
        	if(indexTouched!=-1)
        		ret=mGame.mBalls.get(indexTouched);
        	     		
        	return ret;	
        }	
	
		return ret;
	}
    

	/**
	 * End of contact, pre-solve and post-solve take no action.
	 */
	@Override
	public void endContact(final Contact pContact) {
		
	}
	
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		
	}

	@Override
	public void postSolve(final Contact contact,ContactImpulse impulse) {

	}

}
