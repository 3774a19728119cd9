/*
 * Keeps a timestamped text log in the app's private file "log" and shows it on screen. The static
 * appendLog can be called from anywhere with a Context: it deletes the file once it reaches
 * 2,000,000 bytes and then appends one line per call. Opening the activity reads the whole file,
 * shows the lines newest first, and shows a toast with the file size. The clear button deletes the
 * file and empties the view.
 */
package ua.com.zenrilor.torritor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogActivity extends AppCompatActivity {
	/**
	 * Each call opens, appends and closes the file, so entries from separate callers land in call
	 * order.
	 */
	public static final void appendLog(@NotNull String text, @NotNull Context context) {
		File file = context.getFileStreamPath("log");
		// The size check runs before the write, so the file never trims: at 2,000,000 bytes or
		// more it is deleted whole and this entry starts a new file.
		if(file.isFile() && file.length() >= (1000000 * 2)) { // 2 Mb
			file.delete();
		}

		try (FileOutputStream outputStream = context.openFileOutput("log", Context.MODE_APPEND)) {
			// Each entry is the month abbreviation, the day and the 24-hour time, then a tab, the
			// text and a newline, always in English month names whatever the device locale.
			String message = String.format("%s\t%s\n", new SimpleDateFormat("MMM d, HH:mm", Locale.ENGLISH)
					.format(new Date()), text);

			outputStream.write(message.getBytes(Charset.forName("UTF-8")));
		} catch (IOException e) {
			// A failed open or write is ignored and that entry is lost without notice.
			;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_log);

		TextView textView = this.findViewById(R.id.log);
		if (textView != null) {
			Context context = this.getApplicationContext();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			try (FileInputStream inputStream = context.openFileInput("log")) {
				// Reading goes one byte at a time and stops at end of stream (-1) or at the first
				// zero byte.
				for (int i = inputStream.read(); i > 0; i = inputStream.read()) {
					bytes.write(i);
				}
			} catch (IOException ioException) {
			}

			// The bytes are decoded as the UTF-8 that appendLog writes.
			String log = new String(bytes.toByteArray(), Charset.forName("UTF-8"));
			// Newest entries first
			List<String> list = new ArrayList<>(Arrays.asList(log.split("\n", -1)));
			// Split with limit -1 keeps the empty string after the final newline, so "a\nb\n"
			// gives ["a","b",""], which reverses to ["","b","a"] and joins to "\nb\na", with a
			// leading blank line.
			Collections.reverse(list);

			String logLines = TextUtils.join("\n", list);
			textView.setText( logLines );
		}

		View clearButton = this.findViewById(R.id.clear);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Context context = LogActivity.this.getApplicationContext();
				File file = context.getFileStreamPath("log");
				boolean deleted = false;
				if (file.isFile()) {
					deleted = file.delete();
				}

				// Nothing happens when the file was missing or could not be deleted; the toast and
				// the cleared view appear only on a real delete.
				if (deleted) {
					Context appContext = LogActivity.this.getApplicationContext();
					Toast.makeText(appContext, "Log cleared", Toast.LENGTH_LONG).show();
					TextView textView = LogActivity.this.findViewById(R.id.log);
					if (textView != null) {
						textView.setText("");
					}
				}

			}
		});

		Context context = this.getApplicationContext();

		// A missing log file has length 0, so the toast then reports a zero size.
		String msg = String.format("File size: %s", Formatter.formatFileSize(context, context.getFileStreamPath("log").length()));
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
