/* Stand-in for AndEngine's Sound: keeps its state (played, volume, rate); nothing is decoded or heard. */
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private float mVolume = 1;
	private float mRate = 1;

	public void play() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
