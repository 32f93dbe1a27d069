package com.dalridor.surgery.screen;

/**
 * A treatment's score flying to the level score box of its PublicScreen.
 */
public class PlusScore {
    public int iScoreX;
    public int iScoreY;
    private int iSpeed;
    private PublicScreen cOwner;

    public PlusScore(int iScoreX, int iScoreY, int iSpeed, PublicScreen cOwner) {
        this.iScoreX = iScoreX;
        this.iScoreY = iScoreY;
        this.iSpeed = iSpeed;
        this.cOwner = cOwner;
    }

    /**
     * Moves one step of iSpeed px towards SCORE_LOCAL_X/Y; true once it is there.
     */
    public boolean MoveAndCheck() {
        int iDx = cOwner.SCORE_LOCAL_X - iScoreX;
        int iDy = cOwner.SCORE_LOCAL_Y - iScoreY;
        double dDist = Math.sqrt((double) iDx * iDx + (double) iDy * iDy);
        if (dDist <= iSpeed) {
            iScoreX = cOwner.SCORE_LOCAL_X;
            iScoreY = cOwner.SCORE_LOCAL_Y;
            return true;
        }
        iScoreX += (int) (iDx * iSpeed / dDist);
        iScoreY += (int) (iDy * iSpeed / dDist);
        return false;
    }
}
