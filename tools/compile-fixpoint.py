#!/usr/bin/env python3
# Dev tool that makes tools/sources-exclude.txt: python3 tools/compile-fixpoint.py BUILD_DIR EXCLUDE_FILE [SEED_FILE]
# Compiles into BUILD_DIR (mvn -Dbuild.dir) again and again, each time leaving out every file with errors (starting from
# SEED_FILE's list, e.g. the files that stay out for good), until the rest compiles; then EXCLUDE_FILE holds the list.
# Compiled app classes are cleared before each round, so a left-out file's old class can't satisfy its users.
import re,subprocess,sys,os,time
B=sys.argv[1]; EX=sys.argv[2]
ex=set()
if len(sys.argv)>3 and os.path.exists(sys.argv[3]):
    ex=set(l.strip() for l in open(sys.argv[3]) if l.strip() and not l.startswith('#'))
ROOT=os.environ.get('ROOT') or subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
SRC=ROOT+'/src/main/java/'
first=set(subprocess.run(['git','-C',ROOT,'ls-tree','-r','--name-only',subprocess.run(['git','-C',ROOT,'rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1],'src/main/java'],capture_output=True,text=True).stdout.split())
first={f[len('src/main/java/'):] for f in first}
def write():
    open(EX,'w').write('\n'.join(sorted(ex))+'\n')
subprocess.run(['rm','-rf',B+'/classes',B+'/aar'])
write()
subprocess.run(['mvn','-q','-B','generate-sources','-Dbuild.dir='+B,'-Dsources.exclude='+EX],cwd=ROOT,capture_output=True)
subprocess.run(['rm','-rf',B+'/classes-aar']); subprocess.run(['cp','-a',B+'/classes',B+'/classes-aar'])
it=0
while True:
    it+=1; write(); t=time.time()
    subprocess.run(['rsync','-a','--delete',B+'/classes-aar/',B+'/classes/'])
    r=subprocess.run(['mvn','-B','compile','-Dmaven.test.skip','-Dbuild.dir='+B,'-Dsources.exclude='+EX],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout
    open(B+'.log','w').write(out)
    if r.returncode==0:
        print(f'iter {it}: compile OK, excluded {len(ex)}',flush=True); break
    bad=set(); other=set()
    for m in re.finditer(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))[:\[]',out,re.M):
        p=m.group(1)
        rel=None
        for pre in (B+'/src-main/',SRC,B+'/src-stubs/',ROOT+'/stubs/'):
            if p.startswith(pre): rel=p[len(pre):]
        if rel is None: other.add(p); continue
        if rel in first: bad.add(rel)
        else: other.add(rel); bad.add(rel)
    if other: print('  errors in non-first-commit files:',sorted(other)[:30],flush=True)
    new=bad-ex
    print(f'iter {it}: {time.time()-t:.0f}s, {len(new)} newly excluded, total {len(ex|new)}',flush=True)
    if not new:
        print('no progress; see',B+'.log'); sys.exit(1)
    ex|=new
write()
