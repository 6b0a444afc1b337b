/*
 * Callback contract that list adapters use to report item actions to their host: title edits,
 * checked counts, deletes, likes, adding clues, and audio playback events such as progress,
 * seeking, play, stop and track changes. Every method has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.example.newenergy.labage.interfaces;

public interface ItemOnClickListener {
    //请求更新文章标题接口
    default void onEditTitleClick(String title, int articleId, int position) {
    }

    default void onEditItem(int checkedCount){}

    default void onDeleteItem(int position){}
    //点赞
    default void onAttentionClick(int currentLike, int position) {
    }

    //进入添加线索activity
    default void onAddClueClick(int videoId, int position) {
    }
    //播放时长
    default void onSeekProgressView(String curTime, int curPos){}
    //拖动进度条
    default void onSeekTouch(boolean changing, int curPos){}
    //播放音乐在prepare
    default void onItemPrepared(String url){}
    //在播放
    default void onItemPlaying(boolean playing){}
    //暂停播放
    default void onItemStop(){}
    //下一首
    default void onItemUp(){}
    //上一首
    default void onItemDown(){}


    default void stopMusic(){}

}
