/*
 * Downloads an APK in the background and offers to install it. onStartCommand reads the URL and
 * update text from the Intent, builds the save path from the URL's last path segment, posts an
 * ongoing progress notification and starts a worker thread that streams the file to disk. The
 * worker reports to the handler by message code: 1000 with the server's content length, 1 with
 * progress in steps of 5, 0 on completion and 2 on failure. On completion the saved file size is
 * checked against the stored length. A match shows an install dialog; a mismatch deletes the file
 * and downloads it again.
 */
package cn.telvano.guide.redcloudsystem.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.MainActivity;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.util.StringUtils2;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;
import cn.telvano.guide.redcloudsystem.util.FileUtils;
import cn.telvano.guide.redcloudsystem.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
	private String progressTextFormat = "正在下载%s";
	private String savePath = ConfigStore.downloadPath;
	private NotificationManager notificationManager;
	private Notification notification;
	private Context context = this;
	private Thread downloadThread;
	private String downloadUrl;
	private boolean downloading;
	private String versionName, description, plan;
	// 验证下载到本地的Apk大小是否与服务器Apk大小一致
	private boolean isCachedApkSize(long nowApkSize) {
		// A local size of zero or less fails at once.
		if (nowApkSize <= 0) {
			return false;
		} else {
			// The stored length comes from message 1000 in downloadFile. If it is zero or less
			// (never stored, or the server sent none), any positive local size passes. Example:
			// stored 5242880 and local 5242880 gives true; local 5000000 gives false.
			long oldApkSize = (long)BaseApplication.getInt("apkSize", 0);
			return oldApkSize <= 0 || nowApkSize == oldApkSize;
		}
	}

	private void startDownloadThread() {
		// A new Thread is made on each call because a Thread can be started only once;
		// showUpdateDialog relies on this to download again.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	private String getFileName(String fileUrl) {
		if (fileUrl == null || StringUtils2.isEmpty(fileUrl)) {
			return "";
		}
		// The slash is kept in the result, so a URL ending in /app.apk gives savePath =
		// downloadPath + "/app.apk".
		int lastSlashPos = fileUrl.lastIndexOf("/");
		return fileUrl.substring(lastSlashPos);
	}

	private void installApk() {
		final File apkFile = new File(savePath);
		if (!apkFile.exists()) {
			return;
		}
		NetworkUtils.installApk(getApplicationContext(), apkFile);
	}

	/**
	 * 处理下载进度、完成及Apk大小消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created with the service on the main thread, so notification and
			// dialog updates run there rather than on the worker.
			switch (msg.what) {
				case 0:
					downloading = false;
					notificationManager.cancel(0);
					showUpdateDialog();

					break;
				case 1:
					int progress = msg.arg1;
					// Below 100 only the custom progress view is edited and re-posted under id 0.
					// At 100 the progress notification is replaced by a tappable completion
					// notification under id 1 and the service stops itself. On Android O and above
					// the completion builder reuses the channel created in
					// showDownloadNotification, so that method must have run first.
					if (progress < 100) {
						RemoteViews contentView = notification.contentView;
						contentView.setTextViewText(R.id.tv_download_state, progressTextFormat + "(" + progress + "%)");
						contentView.setProgressBar(R.id.pb_download, 100, progress, false);
					} else {
						Intent intent = new Intent(context, MainActivity.class);
						// Marks the launch as coming from the completion notification.
						intent.putExtra("completed", "yes");
						// 当用户点击该通知时激活的Intent
						PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
								intent, PendingIntent.FLAG_UPDATE_CURRENT);
						Notification.Builder mBuilder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
								? new Notification.Builder(DownloadService.this.context, "whatever")
								: new Notification.Builder(DownloadService.this.context)).setAutoCancel(true)
								.setContentTitle("下载完成")
								.setContentText("文件下载完毕").setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher);

						notification = mBuilder.getNotification();
						notificationManager.cancel(0);
						notificationManager.notify(1, notification);
						stopSelf();
						break;
					}
					notificationManager.notify(0, notification);
					break;
				case 1000:
					// Only an Integer is stored; downloadFile boxes the int content length, which
					// is -1 when the server sends none.
					if (msg.obj instanceof Integer) {
						BaseApplication.putInt("apkSize", (Integer) msg.obj);
					}
					break;
				case 2:
					notificationManager.cancel(0);
					break;
			}
		}

	};
	// 开启新的线程下载
	private Runnable downloadTask = new Runnable() {

		@Override
		public void run() {
			// The flag is set inside the worker, so it turns true only once the thread actually
			// runs.
			downloading = true;
			File dir = new File(ConfigStore.downloadPath);
			if (!dir.exists())
				dir.mkdirs();
			File apkFile = new File(savePath);
			try {
				downloadFile(downloadUrl, apkFile);
			} catch (Exception e) {
				e.printStackTrace();
				downloading = false;
				handler.sendEmptyMessage(2);
			}
		}
	};

	@SuppressWarnings("deprecation")
	private void showDownloadNotification() {
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.download_notification_show);
		contentView.setTextViewText(R.id.tv_download_state, progressTextFormat);
		Intent notificationIntent = new Intent(this, MainActivity.class);

		// The completion notification built in the handler uses this same channel id.
		String id = "whatever";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Low importance keeps the frequent progress re-posts silent.
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel channel = new NotificationChannel(id, "whatever conent", importance);
			notificationManager.createNotificationChannel(channel);
		}
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notification = new Notification.Builder(DownloadService.this, id).
					setSmallIcon(R.mipmap.ic_launcher)
					.setWhen(System.currentTimeMillis())
					.setContentTitle("更新版本")
					.setContentText("正在下载...")
					.setContentIntent(contentIntent)
					.build();
		} else {
			notification = new Notification.Builder(this).
					setSmallIcon(R.mipmap.ic_launcher)
					.setWhen(System.currentTimeMillis())
					.setContentTitle("更新版本")
					.setContentText("正在下载...")
					.setContentIntent(contentIntent).build();
		}

		// The custom RemoteViews replaces the default layout; the handler edits this same object
		// on each progress update.
		notification.contentView = contentView;
		// 发出状态栏通知,id为0
		notificationManager.notify(0, notification);
	}

	private void startDownload() {
		startDownloadThread();
	}

	public long downloadFile(String strUrl, File saveTo) throws Exception {
		URL url = null;
		HttpURLConnection connection = null;
		InputStream in = null;
		FileOutputStream out = null;
		int step = 0;
		int BEGIN = 0;
		long fileLenght = 0;
		long size = 1024;
		try {
			url = new URL(strUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "PacificHttpClient");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			int contentLenght = connection.getContentLength();

			// The length is sent before the response code is read, so it is stored even when the
			// request then fails.
			Message message = Message.obtain();
			message.what = 1000;
			message.obj = contentLenght;
			handler.sendMessage(message);

			int response = connection.getResponseCode();
			// Only 404 becomes an exception here; other error codes fail when getInputStream is
			// called.
			if (response == HttpURLConnection.HTTP_NOT_FOUND) {
				throw new Exception("fail!");
			}
			in = connection.getInputStream();
			out = new FileOutputStream(saveTo, false);
			byte buffer[] = new byte[1024];
			// step is the last percentage reported. The first chunk always reports 5; after that a
			// message goes out only when the real percentage is at least 5 above step, and step
			// grows by 5. Example: 10 MB file, step 5, after 1 MB the percentage is 10, 10 - 5 >=
			// 5, so 10 is sent. A report of 100 makes the handler treat the download as finished.
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, BEGIN, (int) size);
				fileLenght += size;
				// 进度每增加5%通知一次
				if (step == 0 || (int) (fileLenght * 100 / contentLenght) - 5 >= step) {
					step += 5;
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.arg1 = step;
					handler.sendMessage(msg);
				}
			}
			// Sent after the last chunk, possibly after a progress-100 message, so the handler can
			// stop the service and still run showUpdateDialog.
			handler.sendEmptyMessage(0); // 下载完成
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
		return fileLenght;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		stopForeground(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			downloadUrl = intent.getStringExtra("download_url");
			versionName = intent.getStringExtra("versionName");
			description = intent.getStringExtra("description");
			plan = intent.getStringExtra("plan");

			savePath = ConfigStore.downloadPath + getFileName(downloadUrl);
			// The title fills the %s placeholder; the result is the base text of each progress
			// update.
			progressTextFormat = String.format(progressTextFormat, intent.getStringExtra("title"));
			// A start command during a running download only refreshes the fields above and does
			// not start another thread.
			if (!downloading) {
				showDownloadNotification();
				startDownload();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void showUpdateDialog() {
		// Compares the downloaded file's size with the length stored from message 1000.
		boolean isHaveApk = isCachedApkSize(FileUtils.getFileSize(savePath));
		final CustomDialog dialog = new CustomDialog(getApplicationContext());
		View view = View.inflate(context, R.layout.update_version_dialog, null);

		// 显示更新内容
		TextView version_update = (TextView) view.findViewById(R.id.version_update);
		TextView update_function_description = (TextView) view.findViewById(R.id.update_function_description);
		TextView version_update_plan = (TextView) view.findViewById(R.id.version_update_plan);
		TextView update_plan_description = (TextView) view.findViewById(R.id.update_plan_description);
		TextView isHasapk = (TextView) view.findViewById(R.id.isHasApk);
		// On a match the dialog shows the version and the description rendered as HTML; the plan
		// rows are hidden when plan is empty.
		if (isHaveApk) {
			isHasapk.setVisibility(View.VISIBLE);
			version_update.setText("【" + versionName + "版本新特性】");
			update_function_description.setText(Html.fromHtml(description));
			if (!TextUtils.isEmpty(plan)) {
				version_update_plan.setText("【计划更新】");
				update_plan_description.setText(Html.fromHtml(plan));
			} else {
				version_update_plan.setVisibility(View.GONE);
				update_plan_description.setVisibility(View.GONE);
			}
			dialog.setContentView(view);
			// Not cancelable, so only the two buttons close it.
			dialog.setCancelable(false);
			// A Service has no Activity window, so the dialog uses an overlay window type:
			// TYPE_APPLICATION_OVERLAY from Android O on, TYPE_SYSTEM_ALERT before.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			} else {
				dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			dialog.show();
			view.findViewById(R.id.cancel_update).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			view.findViewById(R.id.confirm_update).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							installApk();
						}
					});
		} else {
			// On a size mismatch the file is deleted and a new worker downloads it again; the
			// progress notification, already cancelled by message 0, is not posted again.
			isHasapk.setVisibility(View.GONE);
			File apkFile = new File(savePath);
			apkFile.delete();
			startDownloadThread();
		}
	}
}
