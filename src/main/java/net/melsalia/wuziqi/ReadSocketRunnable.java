/*
 * Reader-thread loop that fills the activity's shared readBuffer from the socket and hands each
 * chunk to GetMessage, stopping on end of stream (read returns -1), a zero-length read, or any
 * exception.
 */
package net.melsalia.wuziqi;

final class ReadSocketRunnable implements Runnable{
	final WuziqiActivity activity;
	ReadSocketRunnable(WuziqiActivity activity)
	{
		this.activity=activity;
	}

	public final void run()
	{

		while (activity.socket != null) {
			//读取
			try {



				int result = activity.reader.read(activity.readBuffer);


				if (result > 0) {


					activity.statusText = "接收消息 "+Integer.toString(result)+" "+Integer.toString(activity.readBuffer[0]);
					activity.GetMessage(activity.readBuffer,result);


				} else {
					break;
				}



			} catch (Exception e) {
				break;
			}

		}

	}
	}
