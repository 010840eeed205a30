/*
 * Keeps one shared playlist of cloud songs and the index of the song being played, and decides
 * which song plays next. Every song change only moves index and then calls
 * PlaybackHub.playPrevious, which hands playback the song that getCurrentSong now returns.
 * playMode picks the rule that playNext follows. Songs are matched by objectId, so two AVObject
 * copies of one song count as the same song. An empty playlist makes the play and skip methods
 * fetch songs through loadMusicList instead.
 */
package com.torvimex.genglish.model;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.PlaybackHub;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The playlist and the song MusicService plays. Play modes: 0 in order, 1 hot music at random,
 * 2 the music hall looping, 4 the favorites.
 */
public class CurrentSongManager {
	private static CurrentSongManager instance;

	final List<AVObject> songs = new ArrayList<AVObject>();
	/**
	 * -1, or any value outside the list, means no current song, and getCurrentSong then returns
	 * null.
	 */
	int index = -1;
	public int playMode = 0;
	private final Random random = new Random();

	public static synchronized CurrentSongManager getInstance() {
		if (instance == null) {
			instance = new CurrentSongManager();
		}
		return instance;
	}

	public AVObject getCurrentSong() {
		return index >= 0 && index < songs.size() ? songs.get(index) : null;
	}

	/**
	 * Returns the live list itself, so a caller that changes it changes the playlist.
	 */
	public List<AVObject> getPlaylist() {
		return songs;
	}

	/**
	 * Compares objectIds rather than references, so a freshly fetched copy of a song already in
	 * the list is found and not added twice.
	 */
	int indexOf(AVObject song) {
		for (int i = 0; i < songs.size(); i++) {
			if (songs.get(i).getObjectId().equals(song.getObjectId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True only when the given song is the current one and PlaybackHub reports that playback is
	 * running; a paused current song gives false.
	 */
	public boolean isPlaying(AVObject song) {
		AVObject current = getCurrentSong();
		return current != null && song != null && current.getObjectId().equals(song.getObjectId())
				&& PlaybackHub.getInstance().isPlaying();
	}

	public void addToPlaylist(AVObject song) {
		if (indexOf(song) == -1) {
			songs.add(song);
		}
		EnglishApplication.showToast("已加入播单");
	}

	/** Plays the song; false when it has no audio, so the caller shows its page instead. */
	public boolean playSong(AVObject song) {
		if (!song.has("source")) {
			return false;
		}
		if (indexOf(song) == -1) {
			songs.add(song);
		}
		// Looked up again after the add because the song is either appended at the end or found at
		// its earlier position.
		index = indexOf(song);
		// -1 makes MusicService drop its player and load the current song afresh
		PlaybackHub.getInstance().playPrevious();
		return true;
	}

	/** Plays a song of the music hall and keeps playing the hall after it. */
	public boolean playLocalSong(AVObject song) {
		playMode = 2;
		return playSong(song);
	}

	/** Starts the first song of the playlist, loading songs when there are none. */
	public void playDefault() {
		// With songs present this always restarts from the first song, whatever index held before.
		if (songs.isEmpty()) {
			loadMusicList();
		} else {
			index = 0;
			PlaybackHub.getInstance().playPrevious();
		}
	}

	/** Fetches the newest songs with audio into the playlist and plays the last one fetched. */
	public void loadMusicList() {
		CloudApi.querySourcePage("Music", 0, 10, new DiscoveryFindCallback(this));
	}

	public void playNext() {
		// Favorites mode steps through the collected music instead of the playlist. It plays the
		// favorite after the current song and wraps to the start: with 3 favorites and the current
		// song at k = 2, i = (2 + 1) % 3 = 0. If nothing is playing or the current song is not a
		// favorite, i stays 0 and the first favorite plays. An empty favorites list falls through
		// to the normal playlist rules.
		if (playMode == 4) {
			List<AVObject> favorites = CollectManager.getInstance().getCollectedMusic();
			if (!favorites.isEmpty()) {
				AVObject current = getCurrentSong();
				int i = 0;
				for (int k = 0; current != null && k < favorites.size(); k++) {
					if (favorites.get(k).getObjectId().equals(current.getObjectId())) {
						i = (k + 1) % favorites.size();
					}
				}
				playSong(favorites.get(i));
				return;
			}
		}
		if (songs.isEmpty()) {
			loadMusicList();
			return;
		}
		if (playMode == 1) {
			index = random.nextInt(songs.size());
		} else {
			// From -1 (nothing playing) this gives 0, the first song; with 3 songs, index 2 wraps
			// to 0.
			index = (index + 1) % songs.size();
		}
		PlaybackHub.getInstance().playPrevious();
	}

	/** The previous button: goes back one song in the playlist. */
	public void stop() {
		if (songs.isEmpty()) {
			loadMusicList();
			return;
		}
		// Adding size before the modulo keeps the result non-negative: with 3 songs, index 0 gives
		// (0 - 1 + 3) % 3 = 2, the last song.
		index = (index - 1 + songs.size()) % songs.size();
		PlaybackHub.getInstance().playPrevious();
	}

	void removeCurrentSongAndPlayNext(String error) {
		EnglishApplication.showToast(error);
		if (index >= 0 && index < songs.size()) {
			songs.remove(index);
			// Stepping back one lets playNext land on the song that slid into the removed slot.
			// For example, in [A, B, C] with B at index 1 failing, the list becomes [A, C] with
			// index 0, and playNext in order plays index 1, which is C. In favorites mode playNext
			// picks from the favorites instead.
			index--;
		}
		if (!songs.isEmpty()) {
			playNext();
		}
	}

	void clearPlayback() {
		// Only the index is reset; the playlist keeps its songs, so playDefault can later restart
		// from the first one.
		index = -1;
		PlaybackHub.getInstance().stop();
	}

	public void switchPlayMode() {
		// Always sets favorites mode (4); repeated calls do not cycle through the modes.
		playMode = 4;
		EnglishApplication.showToast(getListName());
	}

	public void toggleShuffle() {
		playMode = 1;
		EnglishApplication.showToast(getListName());
	}

	public void toggleLoop() {
		playMode = 2;
		EnglishApplication.showToast(getListName());
	}

	/**
	 * Mode 0, and any value not listed, is named as the plain playlist.
	 */
	public String getListName() {
		switch (playMode) {
		case 1:
			return "热门音乐";
		case 2:
			return "音乐馆";
		case 4:
			return "我的收藏";
		default:
			return "播单";
		}
	}
}
