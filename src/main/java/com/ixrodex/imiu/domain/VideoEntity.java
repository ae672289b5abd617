package com.ixrodex.imiu.domain;

/**
 * Plain holder with public fields; unassigned ones keep the Java defaults, null or 0.
 */
public class VideoEntity {

	// 媒体库中相册文件夹中显示数据

	public String title;// 当前视频的标题
	public int duration;// 返回当前文件的播放时长值（毫秒）
	public String filePath;// 返回当前视频文件的路径
	public int size;// 返回当前视频文件的大小
	public int ID;// 视频的id
}
