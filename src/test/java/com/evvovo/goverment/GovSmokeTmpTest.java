package com.evvovo.goverment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evvovo.responbean.GetInstitutionsListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GovSmokeTmpTest extends GovTestBase {
    @Test
    public void smoke() throws Exception {
        login();
        ActivityAllInstitu all = start(ActivityAllInstitu.class, new Intent());
        waitForText(all, "市交通局");
        ActivityBooked booked = start(ActivityBooked.class, new Intent());
        waitForText(booked, "市交通局发布通知");
        GetInstitutionsListRsp b = new GetInstitutionsListRsp();
        b.ayid = 1; b.ayname = "市交通局"; b.notes = "<b>简介</b>"; b.icon = "http://img.example/a.png";
        ActivityInstituIntroduce intro = start(ActivityInstituIntroduce.class, new Intent().putExtra("Bean", b));
        waitForText(intro, "简介");
        ActivityInfodetail d = start(ActivityInfodetail.class, new Intent().putExtra("infoid", 1));
        waitForText(d, "市交通局发布通知");
        start(ActivityIssueQuestion.class, new Intent());
        start(ActivityMoileProtocal.class, new Intent());
        for (Fragment f : new Fragment[] {new FragmentGovermentHall(), new FragmentAllInstitu(), new FragmentGoverment()}) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            settle(host);
            Thread.sleep(300);
            settle(host);
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentGovermentHall()).commitNow();
        waitForText(host, "公交站台何时修好");
        waitForText(host, "市教育局");
        ActivityInstituDetails.Bean = b;
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRequest()).commitNow();
        waitForText(host, "公交站台何时修好");
    }
}
