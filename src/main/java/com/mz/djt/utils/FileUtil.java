/*
 * Sets up the app's working folders under external storage and offers helpers for deleting,
 * finding and describing media files there. The path constants all hang off the storage root, and
 * initDir creates the crash, image, video and update folders below the app root when storage is
 * mounted. getPhotos and getVideos walk a folder tree recursively and add matching absolute paths
 * to the shared static lists photos and videos, then return those same lists. getPhotoInfo and
 * getVideoInfo read a single file's EXIF tags or media metadata into a string map.
 */
package com.mz.djt.utils;

import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtil {
    /**
     * Read once when the class loads, and every PATH_ constant below is built from it, so a later
     * change of storage root is not picked up.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    public final static String PATH_APP = SDPATH + File.separator + "com.mz.djt_henan";//项目的根目录。
    public final static String PATH_APP_CRASH = PATH_APP + File.separator + "crash";//异常目录
    public final static String PATH_APP_IMG = PATH_APP + File.separator + "image";//缓存图片
    public final static String PATH_APP_Video = PATH_APP + File.separator + "Video";//缓存视频
    public final static String PATH_APP_UPDATE = PATH_APP + File.separator + "update";//升级
    /**
     * Both lists are shared by every scan and are never cleared in this class, so scanning the
     * same tree twice adds each path twice. Callers that want a fresh result must clear the list
     * first.
     */
    public static List<String> photos = new ArrayList<>();
    public static List<String> videos = new ArrayList<>();

    /**
     * 方法描述：判断SD卡是否存在
     *
     * @return SD卡是否存在
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only a fully mounted card counts, so a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static void initDir() {
        // When storage is not mounted, nothing is created. mkdirs also creates the missing
        // PATH_APP parent, which is why the root is never created on its own.
        if (hasSdcard()) {
            File fileCrash = new File(PATH_APP_CRASH);
            if (!fileCrash.exists()) {
                fileCrash.mkdirs();
            }
            File fileImage = new File(PATH_APP_IMG);
            if (!fileImage.exists()) {
                fileImage.mkdirs();
            }
            File fileVideo = new File(PATH_APP_Video);
            if (!fileVideo.exists()) {
                fileVideo.mkdirs();
            }
            File filePathupdate = new File(PATH_APP_UPDATE);
            if (!filePathupdate.exists()) {
                filePathupdate.mkdirs();
            }
        }

    }

    // 删除文件夹里面的文件，保留文件夹
    public static void deleteFiles(File pPath) {
        // A plain file passed in is simply deleted. For a directory, only its contents are
        // removed.
        if (pPath.isFile() && pPath.exists()) {
            pPath.delete();
        } else if (pPath.isDirectory()) {
            // Files at any depth are deleted, but the recursion never deletes a directory itself,
            // so the whole tree of folders stays behind, empty.
            File[] files = pPath.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.isFile() && f.exists()) {
                    f.delete();
                } else {
                    /**
                     * 运用递归，再次调用deleteFiles()方法（自己调自己）；
                     */
                    deleteFiles(f);
                }
            }
        }
    }

    /**
     * 描述：查找手机内存中的图片文件
     */
    public static List<String> getPhotos(File file) throws Exception {
        // Depth-first walk that adds to the shared photos list. The recursive calls' return values
        // are ignored because they all fill the same list.
        File files[] = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.isDirectory()) {
                    // Skips any folder whose name ends in "Android" (for example "Android"), so
                    // files kept in that folder are not scanned.
                    if (!f.getName().endsWith("Android")) {
                        getPhotos(f);
                    }
                } else {
                    String fileName = f.getName();
                    // The suffix match is case-sensitive, so "a.jpg" is collected but "A.JPG" is
                    // not.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".bmp") || fileName.endsWith(".png")) {
                        photos.add(f.getAbsolutePath());
                    }

                }
            }
        }
        return photos;
    }

    public static List<String> getVideos(File file) {
        // The filter is used for its side effects and the array listFiles returns is discarded.
        // Each matching file is added to videos, and each directory is walked by calling getVideos
        // again from inside the callback.
        file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String tmp = pathname.getName();
                // The extension runs from the last dot. For "clip.Final.MP4" it is ".MP4", and
                // because the match ignores case that file is collected.
                int point = tmp.lastIndexOf('.');
                if (point != -1 && !pathname.isDirectory()) {
                    String ext = tmp.substring(point);
                    if (ext.equalsIgnoreCase(".mp4") || ext.equalsIgnoreCase(".3gp") || ext.equalsIgnoreCase(".wmv") || ext.equalsIgnoreCase(".ts") || ext.equalsIgnoreCase(".rmvb")
                            || ext.equalsIgnoreCase(".mov") || ext.equalsIgnoreCase(".m4v") || ext.equalsIgnoreCase(".avi") || ext.equalsIgnoreCase(".m3u8") || ext.equalsIgnoreCase(".3gpp")
                            || ext.equalsIgnoreCase(".3gpp2") || ext.equalsIgnoreCase(".mkv") || ext.equalsIgnoreCase(".flv") || ext.equalsIgnoreCase(".divx") || ext.equalsIgnoreCase(".f4v")
                            || ext.equalsIgnoreCase(".rm") || ext.equalsIgnoreCase(".asf") || ext.equalsIgnoreCase(".ram") || ext.equalsIgnoreCase(".mpg") || ext.equalsIgnoreCase(".v8")
                            || ext.equalsIgnoreCase(".swf") || ext.equalsIgnoreCase(".m2v") || ext.equalsIgnoreCase(".asx") || ext.equalsIgnoreCase(".ra") || ext.equalsIgnoreCase(".ndivx")
                            || ext.equalsIgnoreCase(".xvid")) {
                        videos.add(pathname.getAbsolutePath());
                        return true;
                    }
                } else if (pathname.isDirectory()) {
                    getVideos(pathname);
                }
                return false;
            }
        });
        // Returns the shared accumulated list, not just the videos found under this folder.
        return videos;
    }

    /**
     * 描述：获取图片的信息
     *
     * @param path
     * @throws IOException
     */
    public static Map<String, String> getPhotoInfo(String path) throws IOException {
        Map<String, String> params = null;
        // Throws IOException when the file can't be read. Tags missing from the image come back as
        // null, so any map value may be null.
        ExifInterface exifInterface = new ExifInterface(path);
        String FNumber, DateTime, ExposureTime, Flash, FocalLength, ISOSpeedRatings, Make, Model, Orientation, WhiteBalance, ImageLength, ImageWidth;
        /**光圈值 */
        FNumber = exifInterface.getAttribute(ExifInterface.TAG_F_NUMBER);
        /**拍摄时间 */
        DateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        /**曝光时间 */
        ExposureTime = exifInterface.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
        /**闪光灯的状态 */
        Flash = exifInterface.getAttribute(ExifInterface.TAG_FLASH);
        /**焦距 */
        FocalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        /**照片高度 */
        ImageLength = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
        /**照片宽度 */
        ImageWidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        /**ISO的转换速度 */
        ISOSpeedRatings = exifInterface.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS);
        /**拍摄设备的生产厂商 */
        Make = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
        /**拍摄设备的型号 */
        Model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
        /**照片方向度 */
        Orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
        /**白平衡白平衡参数 */
        WhiteBalance = exifInterface.getAttribute(ExifInterface.TAG_WHITE_BALANCE);
        // Every key is the tag name with an "F" in front, for example the F-number becomes
        // "FFNumber".
        params = new HashMap<>();
        params.put("FFNumber", FNumber);
        params.put("FDateTime", DateTime);
        params.put("FExposureTime", ExposureTime);
        params.put("FFlash", Flash);
        params.put("FFocalLength", FocalLength);
        params.put("FImageLength", ImageLength);
        params.put("FImageWidth", ImageWidth);
        params.put("FISOSpeedRatings", ISOSpeedRatings);
        params.put("FMake", Make);
        params.put("FModel", Model);
        params.put("FOrientation", Orientation);
        params.put("FWhiteBalance", WhiteBalance);
        return params;
    }

    /**
     * 描述：获取视频的信息
     *
     * @param path
     */
    public static Map<String, String> getVideoInfo(String path) {
        Map<String, String> params = null;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // The path must point at readable media. Any key the file lacks comes back as null, and
        // duration is in milliseconds as a string.
        retr.setDataSource(path);
        String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String date = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        /**摄像者 */
        String author = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR);
        /**类型 */
        String genre = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        /**作者 */
        String writer = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_WRITER);
        String artist = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        /**作曲 */
        String composer = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        String albumArtist = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
        // All values have been copied out before the release call, so a failure while releasing is
        // ignored and the map can still be built.
        try {
            retr.release();
        } catch (Exception ignored) {
        }
        params = new HashMap<>();
        params.put("duration", duration);
        params.put("date", date);
        params.put("width", width);
        params.put("height", height);
        // The key is spelled "autho", and readers must look it up under that exact name.
        params.put("autho", author);
        params.put("genre", genre);
        params.put("writer", writer);
        params.put("artist", artist);
        params.put("composer", composer);
        params.put("albumartist", albumArtist);
        return params;
    }

}
