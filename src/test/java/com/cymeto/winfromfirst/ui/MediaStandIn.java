package com.cymeto.winfromfirst.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's media decoder, which is not rebuilt here: it tells Robolectric's
 * ShadowMediaPlayer how long each raw track lasts, read from that track's own WAV header.
 */
final class MediaStandIn {
	static void register(Context context) throws Exception {
		// Keys a descriptor by its offset in the resource file, which differs for every raw track.
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
		Resources resources = context.getResources();
		// Each track is registered under both its resource URI and its file descriptor, so the
		// player finds its length whichever way it opens the track.
		for (Field field : R.raw.class.getFields()) {
			int id = field.getInt(null);
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(wavMillis(resources.openRawResource(id)), 0);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id), info);
			AssetFileDescriptor afd = resources.openRawResourceFd(id);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()), info);
			afd.close();
		}
	}

	/** A canonical WAV header holds the byte rate at offset 28 and the data size at offset 40. */
	private static int wavMillis(InputStream in) throws IOException {
		byte[] header = new byte[44];
		new DataInputStream(in).readFully(header);
		in.close();
		// Multiplying by 1000L first keeps the sum in long and keeps the milliseconds: 264600 data
		// bytes at 44100 bytes per second give 6000 ms.
		return (int) (littleEndian(header, 40) * 1000L / littleEndian(header, 28));
	}

	private static long littleEndian(byte[] bytes, int at) {
		return (bytes[at] & 0xffL) | (bytes[at + 1] & 0xffL) << 8 | (bytes[at + 2] & 0xffL) << 16 | (bytes[at + 3] & 0xffL) << 24;
	}
}
