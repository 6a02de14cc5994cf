/*
 * A multipart entity that reports upload progress: writeTo sends the body through a
 * ProgressOutputStream, which passes running byte totals to the listener.
 */
package cn.zalvovo.joker.upload;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class ProgressHttpEntity extends MultipartEntity {
	
	ProgressListener listener;

	public ProgressHttpEntity(ProgressListener listener) {
		super(HttpMultipartMode.BROWSER_COMPATIBLE);
		this.listener = listener;
	}
	
	private ProgressOutputStream progressStream;
	private OutputStream outputStream;
	@Override
    public void writeTo(OutputStream outstream) throws IOException
    {
		// A different stream gets a fresh wrapper that counts from zero, while the same stream
		// keeps its old total.
		if(this.outputStream == null || this.outputStream != outstream){
			this.outputStream = outstream;
			this.progressStream = new ProgressOutputStream(this,outstream);
		}
		super.writeTo(this.progressStream);
    }
}
