package com.lm.zk.widget.taskbtn;

/**
 * 任务状态
 */
public enum TaskStatus {
    NORMAL(0), //正常状态
    APPLAYING(1), //申请中
    APPLAY_SUCCESS(2), //申请到
    APPLAY_FAIL(3), //申请失败

    INSTALL(4), //安装
    DOWNLOAD(5), //下载
    DOWNLOADING(6), //正在下载
    DOWNLOAD_FAIL(7), //下载失败

    START(8), //启动中
    WILL_START(9), //马上启动

    AUDIT(10), //审核中
    SUBMITING(11), //提交中

    COMPLETED_NORMAL(12), //完成-正常

    COMPLETED_SHOT(13), //完成-截图
    COMPLETED_SECOND(14), //完成-两步骤

    TASK_ERROR(15), //失败-错误
    FINISH(16), //结束
    ;

    private int index;

    TaskStatus(int index) {
        this.index = index;
    }

    public  static TaskStatus getStatusByIndex(int index) {
        for(TaskStatus taskStatus: TaskStatus.values()) {
            if(taskStatus.index == index) {
                return taskStatus;
            }
        }
        return NORMAL;
    }

    public int getIndex() {
        return index;
    }
}
