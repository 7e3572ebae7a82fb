package com.torbetra.tourguide.korea;

import android.content.Context;

import java.util.LinkedList;

public class NavigationHistory {
    LinkedList<String> history; // 방문주소가 저장된 자료구조
    private final int maxSize = 10;
    private Context context = null;
    private boolean isGoBack = false;
    private int index = -1; // 히스토리 인덱스. 처음에는 무조건 -1로 시작
    private String currentUrl = "";

    /**
     * 이 클래스를 사용하기 위한 초기화 작업.<br>
     */
    public NavigationHistory(Context context) {
        this.history = new LinkedList<String>();
        this.context = context;
    }

    /**
     * 히스토리에 push한다. 조건별로 처리해주어야한다.
     */
    public void push(String addr) {
        if (history.isEmpty() || !history.get(index).equals(addr)) {

            // 현재 보여지는 인덱스가 마지막이 아니라면(뒤로가기 좀 한경우)
            // 뒤쪽 항목을 지운다.
            if (index != history.size() - 1) {
                while (history.size() - 1 > index) {
                    history.removeLast();
                }
            }

            // history 꽉찼으면 먼저 가장 오래된것을 삭제..
            if (history.size() >= maxSize) {
                index--; // 삭제하는만큼 인덱스도 내려준다!
                history.removeFirst();
            }

            // push!
            index++;
            history.add(addr);
        }
    }

    /**
     * 이전 히스토리가 있는지 확인하는 메소드
     */
    public boolean hasPrevious() {
        return (index > 0);
    }
    
    
    public void goBack() {

        isGoBack = true;
        // 이전 히스토리가 없을 경우 종료
        if (index <= 0) {
            isGoBack = false;
            return;
        }

        // 인덱스 감소 & 현재 주소 변경
        index--;
        String addr = history.get(index);

        // 해당 페이지로 이동
        TourGuideManager.getInstance().searchItems(addr);

        // 이동이 완료됨을 변수에 저장함
        isGoBack = false;
    }

}
