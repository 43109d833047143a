/*
 * Produces orientation-corrected copies of images by building FFmpeg command lines and running
 * them asynchronously through mobile-ffmpeg. Both compress methods resolve each Uri to a file
 * path, read its EXIF orientation with readRotation and map that value to a transpose filter
 * chain. They then set running and store the id that FFmpeg.executeAsync returns, so cancel
 * targets the latest run. compressImage writes one image to a caller-given path, while
 * compressImages writes a whole list to the app cache in one run. The callbacks they create clear
 * running when the run ends.
 */
package app.mediaprocessing;

import android.content.Context;
import android.net.Uri;

import com.arthenica.mobileffmpeg.Config;

import app.media2.FilePathResolver;



import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;


import logging.Logger2;
import androidx.exifinterface.media.ExifInterface;
import com.arthenica.mobileffmpeg.FFmpeg;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import runtime.Preconditions;


// Rewrites images with FFmpeg according to their orientation value
public final class VideoCompressor {
    /**
     * Receives one path per input image, from ListCompressionCallback.
     */
    public interface ImagesCallback {
        void onImagesCompressed(ArrayList<String> images);
    }

    /**
     * Receives a single path, from CompressionCallback or ImageFilterCallback.
     */
    public interface FileCallback {
        void onFileCompressed(String path);
    }

    public static VideoCompressor instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static final class InstanceHolder {
        public static VideoCompressor getInstance() {
            if (VideoCompressor.instance == null) {
                VideoCompressor.instance = new VideoCompressor();
            }
            VideoCompressor videoCompressor = VideoCompressor.instance;
            Preconditions.checkNotNull(videoCompressor);
            return videoCompressor;
        }
    }

    /**
     * Stays -1 until the first run starts; each start overwrites it, so only the most recent run
     * can be cancelled.
     */
    public long executionId = -1L;
    /**
     * Set true just before each executeAsync and set back to false by the callback when the run
     * ends or is cancelled.
     */
    public boolean running;

    public final void cancel() {
        long executionId = this.executionId;
        AtomicLong atomicLong = FFmpeg.executionIdCounter;
        // mobile-ffmpeg reports a cancelled run to its callback with return code 255, which each
        // callback here treats as a cancellation.
        Config.nativeFFmpegCancel(executionId);
    }

    public final void compressImage(Uri selectedVideoUri, Context context, FileCallback listener, String outputPath) {
        Intrinsics.checkNotNullParameter(selectedVideoUri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        // Resolves the Uri to a file path; readRotation returns 0 if that path is null or
        // unreadable.
        String imgPath = FilePathResolver.getFilePath(context, selectedVideoUri);
        int rotation2 = readRotation(imgPath);
        // Orientation values 2 to 8 each pick a transpose chain for input 0, and any other value,
        // including 0 and 1, uses the null filter. For orientation 6, source /a.jpg and output
        // /b.jpg the command is -y -i "/a.jpg" -vf "[0]transpose=clock[img0]" -map 0 "/b.jpg".
        String playingCmd = "-y -i \"" + imgPath + "\" -vf \"" + ((rotation2 == 2) ? "[0]transpose=clock_flip,transpose=cclock[img0]" : rotation2 != 3 ? rotation2 != 4 ? rotation2 != 5 ? rotation2 != 6 ? rotation2 != 7 ? rotation2 != 8 ? "[0]null[img0]" : "[0]transpose=cclock[img0]" : "[0]transpose=cclock_flip,transpose=clock,transpose=clock[img0]" : "[0]transpose=clock[img0]" : "[0]transpose=cclock_flip[img0]" : "[0]transpose=clock_flip,transpose=clock[img0]" : "[0]transpose=clock,transpose=clock[img0]") + "\" -map 0 \"" + outputPath + '\"';
        running = true;
        Logger2.log("compressImage playingCmd:" + playingCmd);
        // The callback receives outputPath as its filePath and imgPath as its outputPath, so
        // success reports the written file and failure scans the source.
        this.executionId = FFmpeg.executeAsync(playingCmd, new CompressionCallback(this, listener, outputPath, context, imgPath));
    }

    public final void compressImages(ArrayList<Uri> imageList, Context context, ImagesCallback listener) {
        // Held in a Ref so ListCompressionCallback can swap the list for source paths after a
        // failed run.
        Ref.ObjectRef list = new Ref.ObjectRef();
        list.element = new ArrayList();
        String playingCmd = "-y";
        String scaleCmd = " -filter_complex ";
        String mapCmd = "";
        int position = 0;
        // With an empty list lastIndex is -1, the loop is skipped and FFmpeg gets only "-y
        // -filter_complex " with no inputs or maps.
        int lastIndex = imageList.size() - 1;
        if (0 <= lastIndex) {
            while (true) {
                String file = FilePathResolver.getFilePath(context, (Uri) imageList.get(position));
                File cacheDir = context.getCacheDir();
                boolean nomedia = false;
                StringBuilder ab1 = new StringBuilder();
                ab1.append("path");
                int rotation3 = position;
                // Output for input n is path<n>.jpg in the cache directory, so every call reuses
                // those same files and, through -y, overwrites them.
                String filePath = new File(cacheDir, ab1.append(rotation3)
                        .append(".jpg").toString()).getAbsolutePath();
                ((ArrayList) list.element).add(filePath);
                String outputPath = filePath;
                int rotation = readRotation(file);
                // Inputs are appended in list order, so FFmpeg input index n matches position and
                // the [n] label in the filter graph.
                playingCmd = playingCmd + " -i \"" + file + "\"";
                String str1 = "]";
                // Only the last filter is left without a trailing ';'; both branches choose the
                // same chain for each orientation.
                if (rotation3 == imageList.size() - 1) {
                   nomedia = true;
                }
                if (nomedia) {
                    String str = "";
                    if (rotation == 2) {
                        str = "transpose=clock_flip,transpose=cclock[img";
                    } else if (rotation != 3) {
                        if (rotation != 4) {
                            if (rotation != 5) {
                                if (rotation != 6) {
                                    if (rotation != 7) {
                                        if (rotation != 8) {
                                            str = "null[img";
                                        } else {
                                            str = "transpose=cclock[img";
                                        }
                                    } else {
                                        str = "transpose=cclock_flip,transpose=clock,transpose=clock[img";
                                    }
                                } else {
                                    str = "transpose=clock[img";
                                }
                            } else {
                                str = "transpose=cclock_flip[img";
                            }
                        } else {
                            str = "transpose=clock_flip,transpose=clock[img";
                        }
                    } else {
                        str = "transpose=clock,transpose=clock[img";
                    }
                    // The last filter has no trailing separator
                    scaleCmd = scaleCmd + "[" + rotation3 + str1 + str + rotation3 + "]";
                } else {
                    String str = "";
                    if (rotation == 2) {
                        str = "transpose=clock_flip,transpose=cclock[img";
                    } else if (rotation != 3) {
                        if (rotation != 4) {
                            if (rotation != 5) {
                                if (rotation != 6) {
                                    if (rotation != 7) {
                                        if (rotation != 8) {
                                            str = "null[img";
                                        } else {
                                            str = "transpose=cclock[img";
                                        }
                                    } else {
                                        str = "transpose=cclock_flip,transpose=clock,transpose=clock[img";
                                    }
                                } else {
                                    str = "transpose=clock[img";
                                }
                            } else {
                                str = "transpose=cclock_flip[img";
                            }
                        } else {
                            str = "transpose=clock_flip,transpose=clock[img";
                        }
                    } else {
                        str = "transpose=clock,transpose=clock[img";
                    }
                    // For two images with orientations 6 and 1 the graph becomes
                    // [0]transpose=clock[img0];[1]null[img1].
                    scaleCmd = scaleCmd + "[" + rotation3 + str1 + str + rotation3 + "];";
                }
                // Each labelled output is mapped to its own file, giving one output file per input
                // in a single FFmpeg run.
                mapCmd = mapCmd + " -map \"[img" + rotation3 + "]\" \"" + outputPath + '\"';
                if (rotation3 == lastIndex) {
                    break;
                } else {
                    ++position;
                }
            }
        }
        playingCmd = playingCmd + scaleCmd + mapCmd;
        running = true;
        Logger2.log("playingCmd:" + playingCmd);
        this.executionId = FFmpeg.executeAsync(playingCmd, new ListCompressionCallback(this, listener, list, context, imageList));
    }

    // Reads the orientation value of the image, or 0 when it cannot be read
    public static int readRotation(String imgPath) {
        int rotation2 = 0;
        try {
            ExifInterface mediaInfoParser = imgPath != null ? new ExifInterface(imgPath) : null;
            // A file without the orientation tag yields the default 0.
            Number rotation = mediaInfoParser != null ? mediaInfoParser.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) : null;
            if (rotation != null) {
                rotation2 = rotation.intValue();
            }
        } catch (Exception e) {
            Logger2.log("e:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return rotation2;
    }
}
